/*
 * Describes the AlarmEntity type to ObjectBox: its database name, entity id, Java class, and one
 * Property per persisted field. Each Property carries an ordinal, a model id, a Java type and a
 * name. AlarmEntityCursor reads the property ids from here to tag each value it writes. The store
 * reaches the cursor factory and id getter through the EntityInfo methods at the end. All fields
 * are static and final and are set once when the class loads, in declaration order.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import java.util.ArrayList;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AlarmEntity".
 */
public final class AlarmEntity_ implements io.objectbox.EntityInfo<AlarmEntity> {

    /**
     * Name the entity has in the database; here it is the same string as __ENTITY_NAME, the name
     * on the Java side.
     */
    public static final String __DB_NAME = "AlarmEntity";

    /**
     * Model id of the entity, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "AlarmEntity";

    public static final Class<AlarmEntity> __ENTITY_CLASS = AlarmEntity.class;

    /**
     * Built during class initialization, so getCursorFactory always hands out this one factory
     * instance.
     */
    public static final CursorFactory
      __CURSOR_FACTORY = new AlarmEntityCursor.Factory();

    /**
     * Package-private; AlarmEntityCursor copies it into its own static ID_GETTER.
     */
    static final AlarmEntityIdGetter __ID_GETTER = new AlarmEntityIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialize in textual order, and each
     * Property is built with __INSTANCE, which would still be null if this line came after them.
     */
    public final static AlarmEntity_ __INSTANCE = new AlarmEntity_();

    /**
     * The Property arguments are the owning info, ordinal, model id, Java type and name. Here true
     * marks the id property, stored under the database name "id". Ordinal 0 equals its index in
     * __ALL_PROPERTIES.
     */
    public final static io.objectbox.Property<AlarmEntity> id =
        new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * From here through birdName the model id is the ordinal plus one (did is 1 and 2, birdName 36
     * and 37); later properties break that pattern, so neither number can be derived from the
     * other.
     */
    public final static io.objectbox.Property<AlarmEntity> did =
        new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "did");

    public final static io.objectbox.Property<AlarmEntity> dname =
        new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "dname");

    public final static io.objectbox.Property<AlarmEntity> dtzValue =
        new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "dtzValue");

    public final static io.objectbox.Property<AlarmEntity> title =
        new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "title");

    public final static io.objectbox.Property<AlarmEntity> body =
        new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "body");

    public final static io.objectbox.Property<AlarmEntity> level =
        new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "level");

    public final static io.objectbox.Property<AlarmEntity> pts =
        new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "pts");

    public final static io.objectbox.Property<AlarmEntity> ats =
        new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "ats");

    public final static io.objectbox.Property<AlarmEntity> uid =
        new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "uid");

    public final static io.objectbox.Property<AlarmEntity> aclid =
        new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "aclid");

    public final static io.objectbox.Property<AlarmEntity> category =
        new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "category");

    public final static io.objectbox.Property<AlarmEntity> type =
        new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "type");

    public final static io.objectbox.Property<AlarmEntity> cdate =
        new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "cdate");

    public final static io.objectbox.Property<AlarmEntity> ctime =
        new io.objectbox.Property<>(__INSTANCE, 14, 15, String.class, "ctime");

    public final static io.objectbox.Property<AlarmEntity> cts =
        new io.objectbox.Property<>(__INSTANCE, 15, 16, String.class, "cts");

    public final static io.objectbox.Property<AlarmEntity> expireViewAt =
        new io.objectbox.Property<>(__INSTANCE, 16, 17, String.class, "expireViewAt");

    public final static io.objectbox.Property<AlarmEntity> expireDelAt =
        new io.objectbox.Property<>(__INSTANCE, 17, 18, String.class, "expireDelAt");

    public final static io.objectbox.Property<AlarmEntity> _v =
        new io.objectbox.Property<>(__INSTANCE, 18, 19, String.class, "_v");

    /**
     * The first non-String properties: tsStart, tsEnd and duration are long, and the int fields
     * from human to bird follow; the cursor batches them by these types.
     */
    public final static io.objectbox.Property<AlarmEntity> tsStart =
        new io.objectbox.Property<>(__INSTANCE, 19, 20, long.class, "tsStart");

    public final static io.objectbox.Property<AlarmEntity> tsEnd =
        new io.objectbox.Property<>(__INSTANCE, 20, 21, long.class, "tsEnd");

    public final static io.objectbox.Property<AlarmEntity> duration =
        new io.objectbox.Property<>(__INSTANCE, 21, 22, long.class, "duration");

    public final static io.objectbox.Property<AlarmEntity> human =
        new io.objectbox.Property<>(__INSTANCE, 22, 23, int.class, "human");

    public final static io.objectbox.Property<AlarmEntity> face =
        new io.objectbox.Property<>(__INSTANCE, 23, 24, int.class, "face");

    public final static io.objectbox.Property<AlarmEntity> _package =
        new io.objectbox.Property<>(__INSTANCE, 24, 25, int.class, "_package");

    public final static io.objectbox.Property<AlarmEntity> pet =
        new io.objectbox.Property<>(__INSTANCE, 25, 26, int.class, "pet");

    public final static io.objectbox.Property<AlarmEntity> vehicle =
        new io.objectbox.Property<>(__INSTANCE, 26, 27, int.class, "vehicle");

    public final static io.objectbox.Property<AlarmEntity> sound =
        new io.objectbox.Property<>(__INSTANCE, 27, 28, int.class, "sound");

    public final static io.objectbox.Property<AlarmEntity> fall =
        new io.objectbox.Property<>(__INSTANCE, 28, 29, int.class, "fall");

    public final static io.objectbox.Property<AlarmEntity> babyCrying =
        new io.objectbox.Property<>(__INSTANCE, 29, 30, int.class, "babyCrying");

    public final static io.objectbox.Property<AlarmEntity> noise =
        new io.objectbox.Property<>(__INSTANCE, 30, 31, int.class, "noise");

    public final static io.objectbox.Property<AlarmEntity> petEat =
        new io.objectbox.Property<>(__INSTANCE, 31, 32, int.class, "petEat");

    public final static io.objectbox.Property<AlarmEntity> petToilet =
        new io.objectbox.Property<>(__INSTANCE, 32, 33, int.class, "petToilet");

    public final static io.objectbox.Property<AlarmEntity> petPlay =
        new io.objectbox.Property<>(__INSTANCE, 33, 34, int.class, "petPlay");

    public final static io.objectbox.Property<AlarmEntity> petRest =
        new io.objectbox.Property<>(__INSTANCE, 34, 35, int.class, "petRest");

    public final static io.objectbox.Property<AlarmEntity> bird =
        new io.objectbox.Property<>(__INSTANCE, 35, 36, int.class, "bird");

    public final static io.objectbox.Property<AlarmEntity> birdName =
        new io.objectbox.Property<>(__INSTANCE, 36, 37, String.class, "birdName");

    /**
     * squirrel sits at ordinal 37 but has model id 48, and 48 is the number AlarmEntityCursor
     * sends with its value.
     */
    public final static io.objectbox.Property<AlarmEntity> squirrel =
        new io.objectbox.Property<>(__INSTANCE, 37, 48, int.class, "squirrel");

    /**
     * realVideoUrl and realVideoUrl2 have equal ordinal and id (38 and 39), while realVideoUrl3 at
     * ordinal 40 carries id 50.
     */
    public final static io.objectbox.Property<AlarmEntity> realVideoUrl =
        new io.objectbox.Property<>(__INSTANCE, 38, 38, String.class, "realVideoUrl");

    public final static io.objectbox.Property<AlarmEntity> realVideoUrl2 =
        new io.objectbox.Property<>(__INSTANCE, 39, 39, String.class, "realVideoUrl2");

    public final static io.objectbox.Property<AlarmEntity> realVideoUrl3 =
        new io.objectbox.Property<>(__INSTANCE, 40, 50, String.class, "realVideoUrl3");

    public final static io.objectbox.Property<AlarmEntity> triggerSource =
        new io.objectbox.Property<>(__INSTANCE, 41, 40, String.class, "triggerSource");

    public final static io.objectbox.Property<AlarmEntity> scene =
        new io.objectbox.Property<>(__INSTANCE, 42, 41, String.class, "scene");

    /**
     * A converted property: the database type is String and the Java type is ArrayList, with
     * ItemInfoConverter named as the mapping class. The cursor applies its own ItemInfoConverter
     * instance in put. The false flag means this is not the id property.
     */
    public final static io.objectbox.Property<AlarmEntity> avs =
        new io.objectbox.Property<>(__INSTANCE, 43, 42, String.class, "avs", false, "avs", ItemInfoConverter.class, ArrayList.class);

    public final static io.objectbox.Property<AlarmEntity> images =
        new io.objectbox.Property<>(__INSTANCE, 44, 43, String.class, "images", false, "images", ItemInfoConverter.class, ArrayList.class);

    public final static io.objectbox.Property<AlarmEntity> avs2 =
        new io.objectbox.Property<>(__INSTANCE, 45, 44, String.class, "avs2", false, "avs2", ItemInfoConverter.class, ArrayList.class);

    public final static io.objectbox.Property<AlarmEntity> images2 =
        new io.objectbox.Property<>(__INSTANCE, 46, 45, String.class, "images2", false, "images2", ItemInfoConverter.class, ArrayList.class);

    public final static io.objectbox.Property<AlarmEntity> avs3 =
        new io.objectbox.Property<>(__INSTANCE, 47, 51, String.class, "avs3", false, "avs3", ItemInfoConverter.class, ArrayList.class);

    public final static io.objectbox.Property<AlarmEntity> images3 =
        new io.objectbox.Property<>(__INSTANCE, 48, 52, String.class, "images3", false, "images3", ItemInfoConverter.class, ArrayList.class);

    /**
     * cognitives and soundCognitives follow the same String-in-database pattern with
     * CognitivesConverter.
     */
    public final static io.objectbox.Property<AlarmEntity> cognitives =
        new io.objectbox.Property<>(__INSTANCE, 49, 46, String.class, "cognitives", false, "cognitives", CognitivesConverter.class, ArrayList.class);

    public final static io.objectbox.Property<AlarmEntity> soundCognitives =
        new io.objectbox.Property<>(__INSTANCE, 50, 47, String.class, "soundCognitives", false, "soundCognitives", CognitivesConverter.class, ArrayList.class);

    /**
     * Stored as a boolean property; AlarmEntityCursor sends it as 1 for true and 0 for false.
     */
    public final static io.objectbox.Property<AlarmEntity> matchReplayM3U8 =
        new io.objectbox.Property<>(__INSTANCE, 51, 49, boolean.class, "matchReplayM3U8");

    /**
     * Each Property's ordinal equals its index here, from id at 0 to matchReplayM3U8 at 51, so the
     * array holds 52 entries in ordinal order; getAllProperties returns this array itself.
     */
    public final static io.objectbox.Property<AlarmEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        did,
        dname,
        dtzValue,
        title,
        body,
        level,
        pts,
        ats,
        uid,
        aclid,
        category,
        type,
        cdate,
        ctime,
        cts,
        expireViewAt,
        expireDelAt,
        _v,
        tsStart,
        tsEnd,
        duration,
        human,
        face,
        _package,
        pet,
        vehicle,
        sound,
        fall,
        babyCrying,
        noise,
        petEat,
        petToilet,
        petPlay,
        petRest,
        bird,
        birdName,
        squirrel,
        realVideoUrl,
        realVideoUrl2,
        realVideoUrl3,
        triggerSource,
        scene,
        avs,
        images,
        avs2,
        images2,
        avs3,
        images3,
        cognitives,
        soundCognitives,
        matchReplayM3U8
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static io.objectbox.Property<AlarmEntity> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<AlarmEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<AlarmEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<AlarmEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the id by calling AlarmEntity.getId directly.
     */
    public static final class AlarmEntityIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            // Casts and delegates to the typed overload, so a non-AlarmEntity argument throws
            // ClassCastException and null throws NullPointerException in the typed call.
            return getId((AlarmEntity) object);
        }

        public long getId(AlarmEntity object) {
            return object.getId();
        }
    }

}
