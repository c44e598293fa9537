/*
 * Copies a SeriesInput's lists into plain arrays of labels, values and weights. It also adds a
 * zeroed counts array the same length as values and a position cursor starting at 0.
 */
package app.network2;

import java.util.ArrayList;

import wa.SeriesInput;

public final class SeriesData {
    public int position = 0;

    public final int[] counts;
    public final String[] labels;
    public final double[] values;
    public final double[] weights;

    public SeriesData(SeriesInput input) {
        ArrayList<Double> values = (ArrayList<Double>) input.values;
        ArrayList<String> labels = (ArrayList<String>) input.labels;
        // The target array is sized from values, not labels. If labels is longer, toArray
        // allocates a larger array; if shorter, the remaining slots stay null.
        this.labels = (String[]) labels.toArray(new String[values.size()]);

        double[] temp = new double[values.size()];
        for (int i = 0; i < temp.length; i++) {
            // Each element is unboxed, so a null entry throws NullPointerException.
            temp[i] = values.get(i);
        }
        this.values = temp;

        ArrayList<Double> weights = (ArrayList<Double>) input.weights;
        double[] temp2 = new double[weights.size()];
        for (int i = 0; i < temp2.length; i++) {
            temp2[i] = weights.get(i);
        }
        this.weights = temp2;

        counts = new int[values.size()];
    }
}
