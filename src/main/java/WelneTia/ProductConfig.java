package WelneTia;

/**
 * One record of ProductInfo.columnRecords: the fields from its start.
 */
public class ProductConfig {
  final String[] records;
  final int start;

  ProductConfig(String[] records, int start) {
    this.records = records;
    this.start = start;
  }
}
