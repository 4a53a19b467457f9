package com.velnevio.mydefaultpname.bmi;

/**
 * A factory for creating body mass index calculators.
 */
public final class BmiCalculatorFactory {

    /**
     * These are the keys create accepts. Any other value makes it throw RuntimeException.
     */
    public static final int CALCULATOR_METRIC = 0;

    public static final int CALCULATOR_IMPERIAL = 1;

    /**
     * Creates a body mass index calculator using {@code calculatorKey} to choose with type of
     * calculator to instantiate.
     * @param calculatorKey key indicating which calculator to use
     * @return a body mass index calculator
     */
    public static BmiCalculator create(int calculatorKey) {
        BmiCalculator output;
        // Each call returns a new instance; nothing is cached.
        switch (calculatorKey) {
            case CALCULATOR_METRIC:
                output = new MetricBmiCalculator();
                break;
            case CALCULATOR_IMPERIAL:
                output = new ImperialBmiCalculator(new MetricBmiCalculator());
                break;
            default:
                throw new RuntimeException("Invalid BMI calculator requested");
        }
        return output;
    }

}
