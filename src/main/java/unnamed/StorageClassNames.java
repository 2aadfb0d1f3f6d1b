/*
 * Turns a config and a flag into a header value, and storage classes into names.
 */
package unnamed;

import com.obs.services.model.StorageClassEnum;

public interface StorageClassNames {

    public String getHeaderValue(final Config config, final boolean resStorDirect);

    public String getStorageClassName(final StorageClassEnum storageClassEnum);
}
