/*
 * Describes the ThirdAccountEntity table to ObjectBox. It gives entity id 5 and sixteen
 * properties: a long id with property id 1, and strings with ids 2 through 16. It also supplies
 * the id getter and the factory for ThirdAccountEntityCursor. Four properties name
 * EncryptedStringConverter with String as their Java-side type, and the cursor applies those
 * converters itself on put. All state is static and built once at class load.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ThirdAccountEntity".
 */
public final class ThirdAccountEntity_ implements EntityInfo<ThirdAccountEntity> {

    public static final String __DB_NAME = "ThirdAccountEntity";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "ThirdAccountEntity";

    public static final Class<ThirdAccountEntity> __ENTITY_CLASS = ThirdAccountEntity.class;

    public static final CursorFactory __CURSOR_FACTORY = new ThirdAccountEntityCursor.Factory();

    /**
     * Shared with ThirdAccountEntityCursor, which reads it into its own ID_GETTER.
     */
    static final ThirdAccountEntityIdGetter __ID_GETTER = new ThirdAccountEntityIdGetter();

    /**
     * Declared above the properties because each of them takes __INSTANCE as its owner during
     * static initialization.
     */
    public final static ThirdAccountEntity_ __INSTANCE = new ThirdAccountEntity_();

    /**
     * The arguments are the owner, the ordinal in __ALL_PROPERTIES, the property id the cursor
     * uses, the Java type and the name. true marks the id property.
     */
    public final static Property<ThirdAccountEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ThirdAccountEntity> allyCode = new Property<>(__INSTANCE, 1, 2, String.class, "allyCode");

    public final static Property<ThirdAccountEntity> allyName = new Property<>(__INSTANCE, 2, 3, String.class, "allyName");

    public final static Property<ThirdAccountEntity> isPrivateEmail = new Property<>(__INSTANCE, 3, 4, String.class, "isPrivateEmail");

    public final static Property<ThirdAccountEntity> isVerifiedEmail = new Property<>(__INSTANCE, 4, 5, String.class, "isVerifiedEmail");

    public final static Property<ThirdAccountEntity> masterUid = new Property<>(__INSTANCE, 5, 6, String.class, "masterUid");

    public final static Property<ThirdAccountEntity> createTs = new Property<>(__INSTANCE, 6, 7, String.class, "createTs");

    public final static Property<ThirdAccountEntity> vendor = new Property<>(__INSTANCE, 7, 8, String.class, "vendor");

    /**
     * The extra arguments say this is not the id, give the stored name email, the converter class
     * and the Java-side type String. The cursor creates a matching converter field for each such
     * property.
     */
    public final static Property<ThirdAccountEntity> email = new Property<>(__INSTANCE, 8, 9, String.class, "email", false, "email", EncryptedStringConverter.class, String.class);

    public final static Property<ThirdAccountEntity> username = new Property<>(__INSTANCE, 9, 10, String.class, "username", false, "username", EncryptedStringConverter.class, String.class);

    public final static Property<ThirdAccountEntity> masterEmail = new Property<>(__INSTANCE, 10, 11, String.class, "masterEmail", false, "masterEmail", EncryptedStringConverter.class, String.class);

    public final static Property<ThirdAccountEntity> masterPhone = new Property<>(__INSTANCE, 11, 12, String.class, "masterPhone", false, "masterPhone", EncryptedStringConverter.class, String.class);

    public final static Property<ThirdAccountEntity> region = new Property<>(__INSTANCE, 12, 13, String.class, "region");

    public final static Property<ThirdAccountEntity> continent = new Property<>(__INSTANCE, 13, 14, String.class, "continent");

    public final static Property<ThirdAccountEntity> nodeName = new Property<>(__INSTANCE, 14, 15, String.class, "nodeName");

    public final static Property<ThirdAccountEntity> uacNodeUrl = new Property<>(__INSTANCE, 15, 16, String.class, "uacNodeUrl");

    /**
     * Kept in ordinal order from 0 to 15, so a new property goes at the position of its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ThirdAccountEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            allyCode,
            allyName,
            isPrivateEmail,
            isVerifiedEmail,
            masterUid,
            createTs,
            vendor,
            email,
            username,
            masterEmail,
            masterPhone,
            region,
            continent,
            nodeName,
            uacNodeUrl
    };

    public final static Property<ThirdAccountEntity> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<ThirdAccountEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ThirdAccountEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * The same literal as __DB_NAME, so change both together.
     */
    @Override
    public String getDbName() {
        return "ThirdAccountEntity";
    }

    @Override
    public Class<ThirdAccountEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Must stay equal to __ENTITY_NAME.
        return "ThirdAccountEntity";
    }

    @Override
    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 5;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * The Object overload casts, so an argument that is not a ThirdAccountEntity throws
     * ClassCastException.
     */
    public static final class ThirdAccountEntityIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return getId((ThirdAccountEntity) object);
        }

        public long getId(ThirdAccountEntity entity) {
            return entity.getId();
        }
    }
}
