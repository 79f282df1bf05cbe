package word.a.a.a.storage;

import android.view.animation.Interpolator;

/**
 * An interpolator that oscillates as a cosine wave of the given frequency
 * whose amplitude decays exponentially over the animation progress.
 */
public class DecayingOscillationInterpolator implements Interpolator {
    double decay = 1;
    double frequency = 10;

    /**
     * decay must be nonzero. With 0, -v / decay is NaN at v = 0, and so is the result.
     */
    public DecayingOscillationInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float v) {
        // Gives 0 at v = 0 and oscillates around 1 with an amplitude of e^(-v/decay). Example:
        // decay 1, frequency 10, v = 1 gives 1 - 0.368 × cos(10) ≈ 1.31.
        return (float) (-1 * Math.pow(Math.E, -v / decay) *
                Math.cos(frequency * v) + 1);
    }
}
