/*
 * Static registry of driver identity values, property-name lists and capability data, used through
 * static members without any instance. getProperty answers a fixed set of names case-insensitively
 * and returns null for unknown ones, while the feature string and operator array are built on
 * first request and kept in static fields. Several getters return the internal arrays themselves,
 * so a caller's changes are seen by every later caller.
 */
package WelneTia;

import java.util.ArrayList;
import java.util.List;

public class ProductInfo {
   /**
    * Number of entries per record in columnRecords; findRecordIndex steps by it.
    */
   private static int fieldStride = 5;
   public static int protocolVersion = 1;
   public static int defaultFetchSize = 4;
   /**
    * Flat array of records, each fieldStride entries long, whose first entry is the field name.
    */
   public static String[] columnRecords = new String[0];
   public static String buildNumber = "9539";
   public static String providerId = "cdata.jdbc.marklogic";
   public static String productCode = "OMRMV";
   public static String datasourceName = "MarkLogic";
   public static String urlPrefix = "jdbc:marklogic:";
   public static String helpUrl = "https://cdn.acme.example/help/OMM/jdbc/default.htm";
   public static String vendorName = "Acme Corp.";
   public static String vendorWebsite = "www.acme.example";
   public static String copyrightNotice = "All rights reserved.";
   public static Boolean debugMode = false;
   public static String jarName = "cdata.jdbc.marklogic.jar";
   public static String protocolName = "jdbc";
   public static String[] suffixes = new String[]{"_jdbc", "_synch", "_enthubh", "_datahubh"};
   private static String[] passwordProperties = new String[]{"FirewallPassword", "OdaPassword", "Password", "ProxyPassword", "PWD", "SSLClientCertPassword"};
   private static String[] sensitiveProperties = new String[]{"OAuthEncryptKey", "OEMKey", "PLI", "SSLCert", "SSLClientCert", "SSLServerCert"};
   private static String[] reservedProperties = new String[0];
   private static String[] hiddenProperties = new String[0];
   private static String[] sqlOperators;
   private static String supportedFeatures;

   public static ProductConfig getConfigFor(String name) {
      return ProductRegistry.lookup(name);
   }

   /**
    * Returns the shared array, not a copy.
    */
   public static String[] getPasswordProperties() {
      return passwordProperties;
   }

   public static String[] getSensitiveProperties() {
      return sensitiveProperties;
   }

   /**
    * Compares only the first entry of each record, case-insensitively, and returns that record's
    * start index or -1. With 10 entries, indices 0 and 5 are checked; with the current empty array
    * the result is always -1.
    */
   public static int findRecordIndex(String field) {
      int location = -1;

      for(int i = 0; i < columnRecords.length; i += fieldStride) {
         if (SettingsUtil.equalsIgnoreCase(field, columnRecords[i])) {
            location = i;
            break;
         }
      }

      return location;
   }

   /**
    * Builds a fresh array on each call, sensitive names first and password names after, 12 entries
    * with the current lists.
    */
   public static String[] getAllSecretProperties() {
      String[] secrets = new String[sensitiveProperties.length + passwordProperties.length];
      System.arraycopy(sensitiveProperties, 0, secrets, 0, sensitiveProperties.length);
      System.arraycopy(passwordProperties, 0, secrets, sensitiveProperties.length, passwordProperties.length);
      return secrets;
   }

   public static String[] getExcludedProperties() {
      return reservedProperties;
   }

   public static String[] getHiddenProperties() {
      return hiddenProperties;
   }

   /**
    * The setting is applied through a new SettingsLoader; no field here changes.
    */
   public static void enableFipsMode() {
      new SettingsLoader().load("UseFIPSCompliantAPI=true");
   }

   public static String getSupportedFeatures() {
      // Built once; later calls return the same string.
      if (supportedFeatures == null) {
         supportedFeatures = "joinsfull,aggs,count,orderby,limit,like,groupby,groupbynorelation,subqueriesfull,having,select,multipleschemas,";
      }

      return supportedFeatures;
   }

   public static String[] getSqlOperators() {
      // Built on the first call, after which the same array instance, holding 15 operators in the
      // order added, is returned.
      if (sqlOperators == null) {
         List<String> supportedOperators = new ArrayList();
         supportedOperators.add("=");
         supportedOperators.add(">");
         supportedOperators.add("<");
         supportedOperators.add(">=");
         supportedOperators.add("<=");
         supportedOperators.add("<>");
         supportedOperators.add("!=");
         supportedOperators.add("LIKE");
         supportedOperators.add("NOT LIKE");
         supportedOperators.add("IN");
         supportedOperators.add("NOT IN");
         supportedOperators.add("IS NULL");
         supportedOperators.add("IS NOT NULL");
         supportedOperators.add("AND");
         supportedOperators.add("OR");
         sqlOperators = supportedOperators.toArray(new String[0]);
      }

      return sqlOperators;
   }

   public static String getProperty(String propertyName) {
      // Names are tested case-insensitively in a fixed chain; a name matching none of them falls
      // through to null.
      if ("Product".equalsIgnoreCase(propertyName)) {
         return "Acme JDBC Driver for MarkLogic 2025";
      } else if ("Edition".equalsIgnoreCase(propertyName)) {
         return "JDBC";
      } else if ("Version".equalsIgnoreCase(propertyName)) {
         return "25.0.9539.0";
      } else if ("Datasource".equalsIgnoreCase(propertyName)) {
         return datasourceName;
      } else if ("NodeId".equalsIgnoreCase(propertyName)) {
         return NodeIdentity.getNodeId();
      } else if ("HelpURL".equalsIgnoreCase(propertyName)) {
         return helpUrl;
      } else if ("SKU".equalsIgnoreCase(propertyName)) {
         return "OMM";
      } else if ("Lang".equalsIgnoreCase(propertyName)) {
         return "en";
      } else if ("License".equalsIgnoreCase(propertyName)) {
         return LicenseManager.getLicense();
      } else if ("Location".equalsIgnoreCase(propertyName)) {
         // Path of the location this class was loaded from.
         return ProductInfo.class.getProtectionDomain().getCodeSource().getLocation().getPath();
      } else if ("Environment".equalsIgnoreCase(propertyName)) {
         // Reads the java.version system property, passing null as the fallback.
         return SettingsUtil.getSystemProperty("java.version", null);
      } else if ("DataSyncVersion".equalsIgnoreCase(propertyName)) {
         return "Standard";
      } else if ("DataSyncCategory".equalsIgnoreCase(propertyName)) {
         return "Source";
      } else if ("AppCfg".equalsIgnoreCase(propertyName)) {
         return "";
      } else if ("DefaultLocation".equalsIgnoreCase(propertyName)) {
         return getDefaultLocation();
      } else if ("EnterpriseHubVersion".equalsIgnoreCase(propertyName)) {
         return "";
      } else if ("RealDB".equalsIgnoreCase(propertyName)) {
         return "false";
      } else if ("MarketingCategory".equalsIgnoreCase(propertyName)) {
         return "database";
      } else if ("WhiteLabel".equalsIgnoreCase(propertyName)) {
         return "false";
      } else {
         if ("SNO".equalsIgnoreCase(propertyName)) {
            try {
               // Any failure while reading the serial number yields null instead of an exception.
               return LicenseManager.getSerialNumber((boolean[])null, (boolean[])null, (int[])null);
            } catch (Exception e) {
               return null;
            }
         } else {
            return null;
         }
      }
   }

   public static String getPropertyAt(int i) {
      // Always null, whatever the index.
      return null;
   }

   public static LicenseInfo getLicenseInfo() {
      return LicenseManager.getLicenseInfo();
   }

   private static String getDefaultLocation() {
      // Fixed Windows-style path whose %APPDATA% reference is not expanded here.
      return "%APPDATA%\\CData\\MarkLogic Data Provider\\Schema";
   }
}
