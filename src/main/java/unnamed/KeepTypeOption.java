/*
 * Passes the KEEP_TYPE reference option, read from the holder, to the base constructor.
 */
package unnamed;

import com.vladsch.flexmark.util.KeepType;

public class KeepTypeOption extends KeepTypeBase {
    public KeepTypeOption(OptionHolder options) {
        super((KeepType) ReferenceOptions.KEEP_TYPE.get(options));
    }
}
