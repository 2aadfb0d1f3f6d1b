package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/** The picture section of fetch-infos; the app reads none of its fields. */
public class PictureInfoBean implements Serializable {
}
