package com.velnevio.mydefaultpname.bmi;

/**
 * Calculates body mass index from standard measurements (pounds and inches) using the
 * factor 703.
 */
public final class ImperialBmiCalculator implements BmiCalculator {

    private BmiCalculator delegate = null;

    /**
     * Initializes this calculator and stores the given calculator.
     *
     * @param delegate the calculator to store
     */
    public ImperialBmiCalculator(final BmiCalculator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final double calculate(
            final double weightPounds,
            final double heightInches) {
        // Example: 150 lb and 65 in give 703 * 150 / 4225 ≈ 24.96. A height of 0 gives Infinity,
        // or NaN if weight is also 0.
        return 703 * weightPounds / (heightInches * heightInches);
    }

}
