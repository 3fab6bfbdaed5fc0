/*
 * The server's feature names, kept lowercased for lookups by name.
 */
package WelneTia;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The SQL features the server supports, named as in ProductInfo.getSupportedFeatures().
 */
public class SqlCapabilities {
  public static final SqlCapabilities DEFAULT_CRITERIA = new SqlCapabilities(ProductInfo.getSupportedFeatures());

  private final Set<String> features;

  public SqlCapabilities(String features) {
    // Names are split on commas without trimming, so supports must be asked in lowercase and
    // without spaces.
    this.features = new HashSet<>(Arrays.asList(features.toLowerCase().split(",")));
  }

  public boolean supports(String feature) {
    return features.contains(feature);
  }
}
