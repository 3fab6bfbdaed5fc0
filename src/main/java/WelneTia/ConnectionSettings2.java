package WelneTia;

import java.util.Locale;

/**
 * Holds tunable settings: a name, types, locales and flags.
 */
public class ConnectionSettings2 {

	private String name = null;
	private Class           primaryType;  
	private Class           secondaryType;
	private Boolean         realDb;
	private boolean         enabled;
	private Locale          locale;
	private Locale          fallbackLocale;

  public String getName() {
    return name;
  }
  public void setName(
    String name
  ) {
    this.name = name;
  }

	public Class	getPrimaryType() {
		return primaryType;
	}

	public Class	getSecondaryType() {
		return secondaryType;
	}

	public Locale getLocale() {
		if (locale == null) {
			return Locale.getDefault();
		}
		return locale;
	}

	public void setLocale(
		Locale locale
	) {
		this.locale = locale;
	}

	public Locale getFallbackLocale() {
		if (fallbackLocale == null) {
			return Locale.US;
		}
		return fallbackLocale;
	}

	public void setFallbackLocale(
		Locale fallbackLocale
	) {
		this.fallbackLocale = fallbackLocale;
	}

	/**
	 * Whether the <B>RealDB</B> ProductInfo property is TRUE.
	 * The value is read once and then cached.
	 * 
	 * @return current state of the real_db flag option
	 */
	public boolean	isRealDb() {
		if (realDb == null) {
			realDb = new Boolean(SettingsUtil.equalsIgnoreCase(ProductInfo.getProperty("RealDB"), "TRUE"));
		}
		
    return realDb.booleanValue();
	}

	public void setEnabled(
		boolean enabled
	) {
		this.enabled = enabled;
	}
	
	public boolean	isEnabled() {
		return enabled;
	}
}
