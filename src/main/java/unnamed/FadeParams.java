package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Параметры эффекта затухания: прозрачность 0 и спецификация анимации.
 */
public final class FadeParams {

    /** Спецификация анимации затухания. */
    public final androidx.compose.animation.core.FiniteAnimationSpec animationSpec;

    /**
     * Создаёт новый набор параметров затухания.
     *
     * @param animationSpec спецификация анимации
     */
    public FadeParams(androidx.compose.animation.core.FiniteAnimationSpec animationSpec) {
        this.animationSpec = animationSpec;
    }

    /**
     * Проверяет равенство двух наборов параметров затухания.
     *
     * @param other другой объект
     * @return {@code true}, если спецификации анимации совпадают
     */
    @Override
    public final boolean equals(Object other) {
        // Alpha is fixed at 0 in every instance, so only the animation spec can make two instances
        // differ.
        if (this == other) return true;
        if (!(other instanceof FadeParams)) return false;
        FadeParams that = (FadeParams) other;
        // Both sides are the constant 0, so this check never rejects. Equality rests on
        // animationSpec alone.
        if (!(Float.compare(0.0F, 0.0F) == 0)) return false;
        return Intrinsics.areEqual(animationSpec, that.animationSpec);
    }

    /**
     * Возвращает хеш-код экземпляра для хранения в коллекциях.
     *
     * @return хеш-код
     */
    @Override
    public final int hashCode() {
        // The constant alpha seeds the hash, so equal specs give equal hashes, matching equals.
        int result = Float.hashCode(0.0F);
        result = 31 * result + animationSpec.hashCode();
        return result;
    }

    /**
     * Возвращает строковое представление параметров затухания.
     *
     * @return строка с параметрами
     */
    @Override
    public final String toString() {
        return "Fade(alpha=0.0, animationSpec=" + animationSpec + ")";
    }
}
