/*
 * Holds an object's storage metadata in public fields that callers fill directly, with getters
 * over them. The user-metadata map is created lazily as a case-insensitive TreeMap. Lookups by
 * name compare keys ignoring case, and toString prints every field.
 */
package unnamed;

import com.obs.services.model.StorageClassEnum;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ObjectMetadata extends AbstractTask {

    /**
     * Defaults to -1 until a caller assigns a position.
     */
    public long nextPosition = -1;

    public Long getContentLength() {
        return contentLength;
    }

    public Map getMetadata() {
        // The map is created on first use, so toString and getMetadataValue also allocate it when
        // it is still null.
        if (metadata == null) {
            metadata = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        }
        return metadata;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public String getContentDisposition() {
        return contentDisposition;
    }

    public String getCacheControl() {
        return cacheControl;
    }

    public String getExpires() {
        return expires;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public String getContentLanguage() {
        return contentLanguage;
    }

    public StorageClassEnum getStorageClass() {
        return storageClass;
    }

    public String getContentRange() {
        return contentRange;
    }

    /**
     * Scans every entry rather than calling get, so matching ignores case even when the public
     * metadata field was replaced with an ordinary map. Returns the first match's value, or null
     * when no key matches; a stored null value also yields null.
     */
    public Object getMetadataValue(String metadataName) {
        Iterator iterator = this.getMetadata().entrySet().iterator();

        Map.Entry entry;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            entry = (Map.Entry) iterator.next();
        } while (!this.keysEqual((String) entry.getKey(), metadataName));

        return entry.getValue();
    }

    public String getWebSiteRedirectLocation() {
        return webSiteRedirectLocation;
    }

    public final boolean keysEqual(String key1, String key2) {
        // Two null keys count as equal, exactly one null gives false, and otherwise case is
        // ignored, so "Color" matches "COLOR".
        if (key1 == null && key2 == null) {
            return true;
        } else {
            return key1 != null && key2 != null ? key1.equalsIgnoreCase(key2) : false;
        }
    }

    @Override
    public String toString() {
        return "ObjectMetadata [metadata=" + this.getMetadata() + ", lastModified=" + this.lastModified + ", contentDisposition=" + this.contentDisposition + ", cacheControl=" + this.cacheControl + ", expires=" + this.expires + ", contentLength=" + this.contentLength + ", contentType=" + this.contentType + ", contentEncoding=" + this.contentEncoding + ", etag=" + this.etag + ", contentMd5=" + this.contentMd5 + ", storageClass=" + this.storageClass + ", webSiteRedirectLocation=" + this.webSiteRedirectLocation + ", nextPosition=" + this.nextPosition + ", appendable=" + appendable + "]";
    }

    /**
     * A TreeMap built with CASE_INSENSITIVE_ORDER throws NullPointerException on a null key.
     */
    public Map metadata;
    public Date lastModified;
    public String contentDisposition;
    public String cacheControl;
    public String expires;
    public Long contentLength;
    public String contentType;
    public String contentEncoding;
    public String etag;
    public String contentMd5;
    public StorageClassEnum storageClass;
    public String webSiteRedirectLocation;
    public String contentLanguage;
    public String contentRange;
    public boolean appendable;
}
