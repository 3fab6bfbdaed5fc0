/*
 * Searches for parameter values in two phases. After setParameters, each step records the current
 * point with its step value in a LineSearch and loads the next preset column while the search
 * reports fewer than dimension samples. From then on, each step takes a smoothed numeric gradient
 * of the LineSearch and moves the point by momentum.
 */
package WelneTia;

class GradientOptimizer {

    LineSearch lineSearch;
    
    private final int dimension;
    
    private double[] current;
    
    /**
     * Indexed as [parameter][column]; each row needs at least dimension entries so that every
     * preset column can be loaded.
     */
    private double[][] parameters;
    
    private int iteration;
    
    private double[] momentum;
    
    private double[] gradient;
    
    public GradientOptimizer(int parameterNumber, int dimension) {
        this.current = new double[parameterNumber];
        this.dimension = dimension;
        this.lineSearch = new LineSearch(dimension);
    }
    
    /**
     * Returns vector1*scale1 - vector2*scale2 element by element, with vector1's length; vector2
     * must be at least that long.
     */
    public static double[] combine(
            double scale1, double[] vector1,
            double scale2, double[] vector2) {
        double[] result = new double[vector1.length];
        for (int i = 0; i < vector1.length; i++) {
            result[i] = vector1[i] * scale1 - vector2[i] * scale2;
        }
        return result;
    }
    
    private static double[] numericGradient(
            ObjectiveFunction function, double[] parameters, 
            double precision, double[] prevGradient, double decrease) 
            throws Exception {
        int dimension = parameters.length;
        double[] gradient = new double[dimension];

        for(int i = 0 ; i < dimension; i++) {
            double[] forward = parameters.clone();
            double[] back = parameters.clone();
            forward[i] += precision;
            back[i] -= precision;
            // Central difference: for f(x)=x*x at x=3 with precision 0.1, (9.61 - 8.41) / 0.2 = 6;
            // the next line blends it as 0.1*previous + 0.9*new, giving 5.4 when the previous
            // value is 0.
            gradient[i] = (function.evaluate(forward) - function.evaluate(back)) / (2 * precision);
            gradient[i] = decrease * prevGradient[i] + (1 - decrease) * gradient[i];
        }

        return gradient;
    }
    
    /**
     * Writes into current in place, so when step has adopted a caller's transform array, that
     * array is overwritten.
     */
    private void loadColumn(int i) {
        for (int j = 0; j < this.parameters.length; j++) {
            this.current[j] = this.parameters[j][i];
        }
    }
    
    public void setParameters(double[][] parameters) throws Exception {
        this.parameters = new double[parameters.length][];
        for (int i = 0; i < this.parameters.length; i++) {
            int dimension = parameters[i].length;
            if (dimension < this.dimension) {
                throw ErrorTranslator.translate(new DriverError("Incorrect optimization parameters."));
            }
            this.parameters[i] = new double[dimension];
            for (int j = 0; j < dimension; j++) {
                this.parameters[i][j] = parameters[i][j];
            }
        }
        
        // Restarts the preset sequence at column 0 but keeps the LineSearch samples, momentum and
        // gradient from earlier runs.
        this.iteration = 0;
        this.loadColumn(this.iteration);
    }
    
    public double[] step(double step, double[] transform) throws Exception {
        if (transform != null && transform.length == this.current.length) {
            // The caller's array is used directly, not copied; an array of any other length is
            // ignored.
            this.current = transform;
        }
        if (this.lineSearch.addSample(this.current, step) < this.dimension) {
            this.loadColumn(++this.iteration);
            return this.current;
        } else {
            if (this.momentum == null) {
                this.momentum = new double[this.current.length];
            }
            if (this.gradient == null) {
                this.gradient = new double[this.current.length];
            }
            this.gradient = numericGradient(this.lineSearch, this.current, 0.1, gradient, 0.1);
            // Computes momentum = 0.8*momentum - 0.5*gradient and then current = current +
            // momentum; from x=3 with gradient 5.4 and zero momentum, momentum becomes -2.7 and x
            // moves to 0.3.
            this.momentum = combine(0.8, this.momentum, 0.5, this.gradient);
            this.current = combine(1.0, this.current, -1.0, this.momentum);
            return this.current;
        }
    }
}
