/* Stand-in for the Tencent COS upload client, which can't be had here; see TransferManager for what it does. */
package com.tencent.cos.xml.transfer;

/** Slicing settings; this client always uploads a file in one request. */
public class TransferConfig {
    public static class Builder {
        public Builder setDivisionForUpload(long bytes) {
            return this;
        }

        public Builder setSliceSizeForUpload(long bytes) {
            return this;
        }

        public Builder setForceSimpleUpload(boolean force) {
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
