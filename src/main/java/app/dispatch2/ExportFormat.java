/*
 * Export formats whose toString returns the dotted file extension, such as .zip for ZIP.
 */
package app.dispatch2;

public enum ExportFormat {
  JSON(".json"),
  ZIP(".zip");

  public final String extension;

  ExportFormat(String extension) {
    this.extension = extension;
  }

  @Override
  public final String toString() {
    return extension;
  }
}
