/*
 * Describes the AccountEntity schema to ObjectBox. It holds one Property per field, with its
 * ordinal, property id, Java type, name, database name and optional converter, plus the id getter,
 * the cursor factory and the thirdAccounts to-many relation. AccountEntityCursor reads its
 * property ids from here when writing, and ObjectBox reaches that cursor through getCursorFactory.
 * Every interface getter returns a static constant, so the one shared instance serves all callers.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AccountEntity".
 */
public final class AccountEntity_ implements EntityInfo<AccountEntity> {
    
    /**
     * Must stay above the Property and RelationInfo fields, because their initializers pass
     * __INSTANCE. Moving it below them would hand them null during static initialization.
     */
    public final static AccountEntity_ __INSTANCE = new AccountEntity_();

    // @formatter:off
    public static final Property<AccountEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The arguments are entity info, ordinal, property id, Java type, field name, id flag and
     * database name. userName is the one property whose database name differs from its field name.
     */
    public static final Property<AccountEntity> userName = new Property<>(__INSTANCE, 1, 2, String.class, "userName", false, "MAIL");
    public static final Property<AccountEntity> countryCode = new Property<>(__INSTANCE, 2, 3, String.class, "countryCode");
    /**
     * The shorter form gives only the ordinal, id, type and name.
     */
    public static final Property<AccountEntity> loginType = new Property<>(__INSTANCE, 3, 4, int.class, "loginType");
    /**
     * The two extra arguments name the converter class and the custom Java type. The cursor
     * applies a matching converter when it writes this property.
     */
    public static final Property<AccountEntity> accessToken = new Property<>(__INSTANCE, 4, 5, String.class, "accessToken", false, "accessToken", EncryptedStringConverter.class, String.class);
    public static final Property<AccountEntity> refreshToken = new Property<>(__INSTANCE, 5, 6, String.class, "refreshToken", false, "refreshToken", EncryptedStringConverter.class, String.class);
    public static final Property<AccountEntity> signToken = new Property<>(__INSTANCE, 6, 7, String.class, "signToken", false, "signToken", EncryptedStringConverter.class, String.class);
    public static final Property<AccountEntity> scope = new Property<>(__INSTANCE, 7, 8, String.class, "scope");
    public static final Property<AccountEntity> tokenType = new Property<>(__INSTANCE, 8, 9, String.class, "tokenType");
    /**
     * Numeric and boolean properties carry no converter and go through the cursor's final collect
     * call.
     */
    public static final Property<AccountEntity> accessExpiresIn = new Property<>(__INSTANCE, 9, 10, long.class, "accessExpiresIn");
    public static final Property<AccountEntity> refreshExpiresIn = new Property<>(__INSTANCE, 10, 11, long.class, "refreshExpiresIn");
    public static final Property<AccountEntity> isRecent = new Property<>(__INSTANCE, 11, 12, boolean.class, "isRecent");
    public static final Property<AccountEntity> password = new Property<>(__INSTANCE, 12, 13, String.class, "password", false, "password", EncryptedStringConverter.class, String.class);
    public static final Property<AccountEntity> uid = new Property<>(__INSTANCE, 13, 14, String.class, "uid");
    public static final Property<AccountEntity> gesture = new Property<>(__INSTANCE, 14, 15, String.class, "gesture", false, "gesture", EncryptedStringConverter.class, String.class);
    public static final Property<AccountEntity> salt = new Property<>(__INSTANCE, 15, 16, String.class, "salt", false, "salt", EncryptedStringConverter.class, String.class);
    public static final Property<AccountEntity> alias = new Property<>(__INSTANCE, 16, 17, String.class, "alias", false, "alias", EncryptedStringConverter.class, String.class);
    public static final Property<AccountEntity> regTime = new Property<>(__INSTANCE, 17, 18, String.class, "regTime");
    public static final Property<AccountEntity> pushEnable = new Property<>(__INSTANCE, 18, 19, String.class, "pushEnable");
    public static final Property<AccountEntity> email = new Property<>(__INSTANCE, 19, 20, String.class, "email", false, "email", EncryptedStringConverter.class, String.class);
    public static final Property<AccountEntity> phone = new Property<>(__INSTANCE, 20, 21, String.class, "phone", false, "phone", EncryptedStringConverter.class, String.class);
    public static final Property<AccountEntity> region = new Property<>(__INSTANCE, 21, 22, String.class, "region");
    public static final Property<AccountEntity> continent = new Property<>(__INSTANCE, 22, 23, String.class, "continent");
    public static final Property<AccountEntity> nodeName = new Property<>(__INSTANCE, 23, 24, String.class, "nodeName");
    public static final Property<AccountEntity> uacNodeUrl = new Property<>(__INSTANCE, 24, 25, String.class, "uacNodeUrl");
    public static final Property<AccountEntity> privacyVersion = new Property<>(__INSTANCE, 25, 26, String.class, "privacyVersion");
    public static final Property<AccountEntity> agreementVersion = new Property<>(__INSTANCE, 26, 27, String.class, "agreementVersion");
    public static final Property<AccountEntity> cloudStorAgreementVersion = new Property<>(__INSTANCE, 27, 28, String.class, "cloudStorAgreementVersion");
    /**
     * Ordinals stay contiguous while ids jump from 28 to 30. The cursor keys its writes by id, so
     * firstName is written as 30 and lastName as 31.
     */
    public static final Property<AccountEntity> firstName = new Property<>(__INSTANCE, 28, 30, String.class, "firstName");
    public static final Property<AccountEntity> lastName = new Property<>(__INSTANCE, 29, 31, String.class, "lastName");
    /**
     * Listed in ordinal order, so each property's ordinal equals its index; for example,
     * firstName, with ordinal 28, is element 28.
     */
    public static final Property<AccountEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userName,
            countryCode,
            loginType,
            accessToken,
            refreshToken,
            signToken,
            scope,
            tokenType,
            accessExpiresIn,
            refreshExpiresIn,
            isRecent,
            password,
            uid,
            gesture,
            salt,
            alias,
            regTime,
            pushEnable,
            email,
            phone,
            region,
            continent,
            nodeName,
            uacNodeUrl,
            privacyVersion,
            agreementVersion,
            cloudStorAgreementVersion,
            firstName,
            lastName
    };
    // @formatter:on

    public final static Property<AccountEntity> __ID_PROPERTY = id;
    /**
     * Package-private; AccountEntityCursor reuses this instance as its ID_GETTER.
     */
    final static AccountEntity_.AccountEntityIdGetter __ID_GETTER = new AccountEntity_.AccountEntityIdGetter();

    /**
     * __DB_NAME and __ENTITY_NAME hold the same string here.
     */
    public final static String __DB_NAME = "AccountEntity";
    

    public final static int __ENTITY_ID = 1;
    public final static String __ENTITY_NAME = "AccountEntity";
    public final static Class<AccountEntity> __ENTITY_CLASS = AccountEntity.class;

    /**
     * ObjectBox builds AccountEntityCursor objects through this factory.
     */
    public final static CursorFactory __CURSOR_FACTORY = new AccountEntityCursor.Factory();

    /**
     * The Object overload casts, so passing anything other than an AccountEntity throws
     * ClassCastException.
     */
    public static final class AccountEntityIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return getId((AccountEntity) object);
        }

        /**
         * Returns the entity's own id, which ObjectBox keeps at 0 for an object not yet stored.
         */
        public long getId(AccountEntity object) {
            return object.getId();
        }
    }
    
    /**
     * This getter and the ones below all return the static constants above, so repeated calls
     * yield the same objects.
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AccountEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter getIdGetter() {
      return __ID_GETTER;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<AccountEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    @Override
    public Property<AccountEntity>[] getAllProperties() {return __ALL_PROPERTIES;}
    
    /**
     * Links each AccountEntity to its ThirdAccountEntity objects. The getter hands ObjectBox the
     * entity's own thirdAccounts list, the same field the cursor applies after a put.
     */
    public static final RelationInfo<AccountEntity, ThirdAccountEntity> thirdAccounts = new RelationInfo<>(AccountEntity_.__INSTANCE,
            ThirdAccountEntity_.__INSTANCE,
            new ToManyGetter<AccountEntity, ThirdAccountEntity>() {
                @Override
                public List<ThirdAccountEntity> getToMany(AccountEntity entity) {
                    return entity.thirdAccounts;
                }
            }, 1);
}
