package net.jalvinex.wansviewplus.main.device.function;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a string that is a function tile's tag ("PTZ", "RECORD", "VOICE_LULLABY"...). */
@Retention(RetentionPolicy.SOURCE)
public @interface FuncTypeDef {
}
