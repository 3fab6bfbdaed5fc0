/*
 * Normalizes each data set with options read from the global driver configuration on every call.
 * It then passes the set to the next step in the chain, or returns it when this step is last.
 */
package WelneTia;

// Automatically applies the data normalization to all the datasets returned
// from the data source.
final class NormalizationStep extends ResultStep {
    
    private ConnectionProperties connection;
    
    public NormalizationStep(ResultStep tail, ConnectionProperties connection) {
        super(tail);
        this.connection = connection;
    }

    @Override
    public DataSet apply(DataSet dataSet) {
        NormalizationSettings options = NormalizationSettings.parse(DriverConfig.options.get(ConnectionOption.NormalizationOptions, new String[0]));
        if (options != null) {
            try {
                dataSet.normalize(options, this.connection);
            } catch (Exception e) {
                // A normalization failure is only logged, at level 2 when a logger is set, and the
                // data set still continues down the chain.
                if (this.logger != null) {
                    this.logger.log(2, this.name, SettingsUtil.getErrorMessage(e));
                }
            }
        }
        if (this.next != null) {
            return this.next.apply(dataSet);
        } else {
            return dataSet;
        }
    }

}
