/*
 * Converts height from centimeters to meters and divides weight in kilograms by its square, so 70
 * kg at 175 cm gives 70 / 1.75² ≈ 22.86.
 */
package com.velnevio.mydefaultpname.bmi;

/**
 * Calculates body mass index from metric measurements.
 */
public final class MetricBmiCalculator implements BmiCalculator {

    private static final double SQUARE_METER_CONVERSION = 100.0;

    @Override
    public final double calculate(final double weightKilograms, final double heightCentimeters) {
        final double heightInMeters = heightCentimeters / SQUARE_METER_CONVERSION;
        return weightKilograms / (heightInMeters * heightInMeters);
    }

}
