package com.velnevio.mydefaultpname.bmi;

/**
 * Interface for a body mass index calculator. A body mass index calculator takes a weight and
 * a height in either metric or standard measurements and returns a resulting body mass index.
 */
public interface BmiCalculator {

    /**
     * Calculates a body mass index given a weight and a height value.
     *
     * @param weight the weight to use for the calculation
     * @param height the height to use for the calculation
     * @return a body mass index
     */
    public double calculate(final double weight, final double height);

}
