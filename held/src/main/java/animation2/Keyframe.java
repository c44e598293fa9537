package animation2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import composition.Composition;

/**
 * Минимальная единица анимации
 * <p>Хранит значения конечной и начальной точки анимации, функции интерполяции между этими точками,
 * а также начальное и конечное время кадра.
 * Оно может хранить как одно значение интерполятора, так и сразу два разделенных на X и Y
 *
 * @param <T> Тип ключевого значения
 */
public class Keyframe<T> {
    /**
     * Композиция, задающая диапазон кадров
     */
    public final Composition composition;

    /**
     * Начальное значение анимационного элемента
     */
    public final T startValue;

    /**
     * Конечное значение анимационного элемента
     */
    public T endValue;

    /**
     * Стандартная функция интерполяции кадра
     */
    public final Interpolator interpolator;

    /**
     * Функция интерполяции у оси X
     */
    public final Interpolator xInterpolator;

    /**
     * Функция интерполяции у оси Y
     */
    public final Interpolator yInterpolator;

    /**
     * Стартовое время отрисовки анимационного элемента
     */
    public final float startFrame;

    /**
     * Конечное время отрисовки анимационного элемента
     */
    public Float endFrame;

    /**
     * Single-interpolator keyframe. A null endFrame makes getEndProgress report 1, so the frame
     * runs to the end of the composition.
     */
    public Keyframe(Composition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Split X/Y keyframe. endFrame starts null, so until it is assigned, the end progress is 1.
     */
    public Keyframe(Composition composition, T startValue, T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

   public Keyframe(Composition composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Инициализация статического кадра
     * <p>Кадр, в котором не происходит анимации, и остаются статичные значения startValue и endValue</p>
     *
     * @param staticValue Значение
     */
   public Keyframe(T staticValue) {
        this.composition = null;
        this.startValue = staticValue;
        this.endValue = staticValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. Because
        // composition is null, the progress getters ignore these bounds and return 0 and 1.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Float.MIN_VALUE marks "not computed yet". A frame lying exactly at the composition start
     * caches 0, which differs from the marker.
     */
    public float startProgress = Float.MIN_VALUE;

    /**
     * Возвращает прогресс на временной шкале, с которого начинается отображение кадра
     *
     * @return Исходный прогресс от 0 до 1
     */
   public final float getStartProgress() {
        // Without a composition the keyframe covers the whole timeline.
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            float frameStart = composition.startFrame;
            // Example: composition frames 0..100 and startFrame 25 give 0.25. If the composition
            // start equals its end, the float division yields Infinity or NaN instead of throwing.
            startProgress = (startFrame - frameStart) / (composition.endFrame - frameStart);
        }
        return startProgress;
    }

    public float endProgress = Float.MIN_VALUE;

    /**
     * Возвращает прогресс на временной шкале, с которого заканчивается отображение кадра
     *
     * @return Конечный прогресс от 0 до 1
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                // A keyframe with no endFrame is treated as lasting until the end of the timeline.
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // Example: composition 0..100, startFrame 25 and endFrame 75 give 0.25 + 0.5 =
                // 0.75. The result is cached, so assigning endFrame after the first call does not
                // change it.
                endProgress = startProgress + ((endFrame - startFrame) / (composition.endFrame - composition.startFrame));
            }
        }
        return endProgress;
    }

    /**
     * Возвращает, статичен ли кадр
     *
     * @return true, если не задано ни одной функции интерполяции
     */
    public final boolean isStatic() {
        // The two-interpolator constructor may pass nulls for X and Y, so all three fields are
        // checked.
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }

    /** Значения-маркеры ещё не вычисленного кэша */
    public float startValueFloat = -3.9876458E06F;
    public float endValueFloat = -3.9876458E06F;

    /**
     * A real cached value equal to the marker cannot be told apart from "not computed".
     */
    public int startValueInt = 784923401;
   public int endValueInt = 784923401;
   /**
    * For points, null plays the role of the "not computed" marker.
    */
   public PointF startValuePoint = null;
    public PointF endValuePoint = null;
}
