/*
 * Maps an OptionKey to a File and stores a MixedRoleHolder under a key.
 */
package app.cache2;

import app.support.MixedRoleHolder;
import image.options.OptionKey;

import java.io.File;

public interface FileProvider2 {
    File file(OptionKey key);

    void store(OptionKey key, MixedRoleHolder mixedRoleHolder);
}
