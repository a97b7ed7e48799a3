package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ViewConfiguration;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * mode picks the role: 0 prints as SharingStarted.Lazily, 2 as ReusedSlotId, and others use
 * Object.toString.
 */
public class SharingStartedToken implements StartPolicy, ModelFactory {
	public static SharingStartedToken sharedInstance;
	public final byte mode;

	public SharingStartedToken(byte ordinal) {
		this.mode = ordinal;
	}

	/**
	 * Uses mode 15. The touch slop and the GestureDetector are created but not kept.
	 */
	public SharingStartedToken(Context context, ErrorHelper helper) {
		this((byte) 15);
		ViewConfiguration.get(context).getScaledTouchSlop();
		new GestureDetector(context, new TouchGestureListener(this));
	}

	@Override
	public ViewModel create(Class cls) {
		return NewInstanceFactory.instantiate(cls);
	}

	@Override
	public ViewModel create(Class cls, CreationExtras params) {
		return create(cls);
	}

	@Override
	public ViewModel create(ClassRef classRef, CreationExtras params) {
		return create(classRef.javaClass, params);
	}

	/**
	 * Always returns false.
	 */
	public boolean contains(CharSequence charSequence) {
		return false;
	}

	@Override
	public String toString() {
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

	/**
	 * Uses mode 8; source is ignored.
	 */
	public SharingStartedToken(InitSource source) {
		this((byte) 8);
	}
}
