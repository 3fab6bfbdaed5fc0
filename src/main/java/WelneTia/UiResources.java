package WelneTia;

import java.net.URL;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * The screens' messages and icons.
 */
public class UiResources {
  public static final Localization messages = new Localization(Map.of("en", Map.of(
      "Trial License Activate", "Activate a Trial License",
      "Tips", "Information",
      "Activated trial license failed.", "The trial license was refused.",
      "Activated trial license successfully.", "The trial license is installed.")));

  /**
   * The icon at the class-path location, or null when there is none.
   */
  public static ImageIcon loadIcon(String path) {
    URL url = UiResources.class.getResource(path);
    return url == null ? null : new ImageIcon(url);
  }
}
