/*
 * A mode-tagged token that serves both as a start policy and as a view-model factory. In this
 * code, mode affects only toString.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ViewConfiguration;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

public class SharingStartedToken implements StartPolicy, ModelFactory {
	public static SharingStartedToken sharedInstance;
	public final byte mode;

	public SharingStartedToken(byte mode) {
		this.mode = mode;
	}

	public SharingStartedToken(Context context, ErrorHelper helper) {
		this((byte) 15);
		ViewConfiguration.get(context).getScaledTouchSlop();
		new GestureDetector(context, new TouchGestureListener(this));
	}

	@Override
	public ViewModel create(Class modelClass) {
		// Every create overload ends here. The ClassRef form unwraps to its Java class, and the
		// extras form drops its extras before calling this one.
		return NewInstanceFactory.instantiate(modelClass);
	}

	@Override
	public ViewModel create(Class modelClass, CreationExtras extras) {
		return create(modelClass);
	}

	@Override
	public ViewModel create(ClassRef modelClass, CreationExtras extras) {
		return create(modelClass.javaClass, extras);
	}

	/**
	 * Reports no match for any text.
	 */
	public boolean contains(CharSequence text) {
		return false;
	}

	@Override
	public String toString() {
		// Modes 0 and 2 have fixed names, while mode 1 and every other mode fall back to Object's
		// default string.
		switch (this.mode) {
            case 0:
                return "SharingStarted.Lazily";
            case 1:
            default:
                return super.toString();
            case 2:
                return "ReusedSlotId";
        }
	}

	public SharingStartedToken(InitSource source) {
		this((byte) 8);
	}
}
