/*
 * Writes an AccountEntity into ObjectBox by pushing its properties to the native cursor in a chain
 * of collect calls. The first call carries PUT_FLAG_FIRST, the middle ones no flag, and the last
 * one carries the entity id with PUT_FLAG_COMPLETE and returns the stored id. Nine string
 * properties pass through their own EncryptedStringConverter before storage, and the rest are
 * written as they are. After the write, the entity gets its id and box store, and pending changes
 * to its thirdAccounts relation are applied.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link AccountEntity}; sensitive string properties are written through
 * {@link EncryptedStringConverter}.
 */
public final class AccountEntityCursor extends Cursor<AccountEntity> {

    /**
     * Shared id reader taken from AccountEntity_ and used by getId.
     */
    private final static AccountEntity_.AccountEntityIdGetter ID_GETTER = AccountEntity_.__ID_GETTER;
    
    /**
     * Property ids cached from the AccountEntity_ metadata. The put slots are keyed by these ids,
     * not by ordinal; for example, firstName is id 30.
     */
    private final static int __ID_userName = AccountEntity_.userName.id;
    private final static int __ID_countryCode = AccountEntity_.countryCode.id;
    private final static int __ID_loginType = AccountEntity_.loginType.id;
    private final static int __ID_accessToken = AccountEntity_.accessToken.id;
    private final static int __ID_refreshToken = AccountEntity_.refreshToken.id;
    private final static int __ID_signToken = AccountEntity_.signToken.id;
    private final static int __ID_scope = AccountEntity_.scope.id;
    private final static int __ID_tokenType = AccountEntity_.tokenType.id;
    private final static int __ID_accessExpiresIn = AccountEntity_.accessExpiresIn.id;
    private final static int __ID_refreshExpiresIn = AccountEntity_.refreshExpiresIn.id;
    private final static int __ID_isRecent = AccountEntity_.isRecent.id;
    private final static int __ID_password = AccountEntity_.password.id;
    private final static int __ID_uid = AccountEntity_.uid.id;
    private final static int __ID_gesture = AccountEntity_.gesture.id;
    private final static int __ID_salt = AccountEntity_.salt.id;
    private final static int __ID_alias = AccountEntity_.alias.id;
    private final static int __ID_regTime = AccountEntity_.regTime.id;
    private final static int __ID_pushEnable = AccountEntity_.pushEnable.id;
    private final static int __ID_email = AccountEntity_.email.id;
    private final static int __ID_phone = AccountEntity_.phone.id;
    private final static int __ID_region = AccountEntity_.region.id;
    private final static int __ID_continent = AccountEntity_.continent.id;
    private final static int __ID_nodeName = AccountEntity_.nodeName.id;
    private final static int __ID_uacNodeUrl = AccountEntity_.uacNodeUrl.id;
    private final static int __ID_privacyVersion = AccountEntity_.privacyVersion.id;
    private final static int __ID_agreementVersion = AccountEntity_.agreementVersion.id;
    private final static int __ID_cloudStorAgreementVersion = AccountEntity_.cloudStorAgreementVersion.id;
    private final static int __ID_firstName = AccountEntity_.firstName.id;
    private final static int __ID_lastName = AccountEntity_.lastName.id;
    
    /**
     * Each converted property keeps its own converter instance per cursor, matching the converter
     * classes declared in AccountEntity_.
     */
    private final EncryptedStringConverter accessTokenConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter refreshTokenConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter signTokenConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter passwordConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter gestureConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter saltConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter aliasConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter emailConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter phoneConverter = new EncryptedStringConverter();


    public AccountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // AccountEntity_.__INSTANCE gives the base cursor the entity's property metadata.
        super(tx, cursor, AccountEntity_.__INSTANCE, boxStore);
    }
    
    /**
     * Delegates to the shared getter, which reads entity.getId().
     */
    @Override
    public final long getId(AccountEntity entity) {
        return ID_GETTER.getId(entity);
    }

    private void attachEntity(AccountEntity entity) {
        // Setting the store lets the entity's relations, such as thirdAccounts, reach the database
        // later.
        entity.__boxStore = boxStoreForEntities;
    }
    
    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AccountEntity entity) {
        // A null string gets id 0, which tells the collect call to skip that slot, so null
        // properties are left unwritten.
        String userName = entity.getUserName();
        int __id1 = userName != null ? __ID_userName : 0;
        String countryCode = entity.getCountryCode();
        int __id2 = countryCode != null ? __ID_countryCode : 0;
        
        String accessToken = entity.getAccessToken();
        int __id5 = accessToken != null ? __ID_accessToken : 0;
        String refreshToken = entity.getRefreshToken();
        int __id6 = refreshToken != null ? __ID_refreshToken : 0;
        
        // This first batch of four strings opens the put. A converter runs only for a non-null
        // value, so it never receives null.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, userName, __id2, countryCode, __id5, __id5 != 0 ? accessTokenConverter.convertToDatabaseValue(accessToken) : null, __id6, __id6 != 0 ? refreshTokenConverter.convertToDatabaseValue(refreshToken) : null);
        
        String signToken = entity.getSignToken();
        int __id7 = signToken != null ? __ID_signToken : 0;
        String scope = entity.getScope();
        int __id8 = scope != null ? __ID_scope : 0;
        String tokenType = entity.getTokenType();
        int __id9 = tokenType != null ? __ID_tokenType : 0;
        String password = entity.getPassword();
        int __id13 = password != null ? __ID_password : 0;
        
        // The middle batches pass 0 both as key and as flag; only the final call supplies the key.
        collect400000(cursor, 0, 0, __id7, __id7 != 0 ? signTokenConverter.convertToDatabaseValue(signToken) : null, __id8, scope, __id9, tokenType, __id13, __id13 != 0 ? passwordConverter.convertToDatabaseValue(password) : null);
        
        String uid = entity.getUid();
        int __id14 = uid != null ? __ID_uid : 0;
        String gesture = entity.getGesture();
        int __id15 = gesture != null ? __ID_gesture : 0;
        String salt = entity.getSalt();
        int __id16 = salt != null ? __ID_salt : 0;
        String alias = entity.getAlias();
        int __id17 = alias != null ? __ID_alias : 0;
        
        // uid is written in plain form, while gesture, salt and alias go through their converters.
        collect400000(cursor, 0, 0, __id14, uid, __id15, __id15 != 0 ? gestureConverter.convertToDatabaseValue(gesture) : null, __id16, __id16 != 0 ? saltConverter.convertToDatabaseValue(salt) : null, __id17, __id17 != 0 ? aliasConverter.convertToDatabaseValue(alias) : null);
        
        String regTime = entity.getRegTime();
        int __id18 = regTime != null ? __ID_regTime : 0;
        String pushEnable = entity.getPushEnable();
        int __id19 = pushEnable != null ? __ID_pushEnable : 0;
        String email = entity.getEmail();
        int __id20 = email != null ? __ID_email : 0;
        String phone = entity.getPhone();
        int __id21 = phone != null ? __ID_phone : 0;
        
        // regTime and pushEnable are written as they are; email and phone pass through their
        // converters.
        collect400000(cursor, 0, 0, __id18, regTime, __id19, pushEnable, __id20, __id20 != 0 ? emailConverter.convertToDatabaseValue(email) : null, __id21, __id21 != 0 ? phoneConverter.convertToDatabaseValue(phone) : null);
        
        String region = entity.getRegion();
        int __id22 = region != null ? __ID_region : 0;
        String continent = entity.getContinent();
        int __id23 = continent != null ? __ID_continent : 0;
        String nodeName = entity.getNodeName();
        int __id24 = nodeName != null ? __ID_nodeName : 0;
        String uacNodeUrl = entity.getUacNodeUrl();
        int __id25 = uacNodeUrl != null ? __ID_uacNodeUrl : 0;
        
        // All four location strings are stored without conversion.
        collect400000(cursor, 0, 0, __id22, region, __id23, continent, __id24, nodeName, __id25, uacNodeUrl);
        
        String privacyVersion = entity.getPrivacyVersion();
        int __id26 = privacyVersion != null ? __ID_privacyVersion : 0;
        String agreementVersion = entity.getAgreementVersion();
        int __id27 = agreementVersion != null ? __ID_agreementVersion : 0;
        String cloudStorAgreementVersion = entity.getCloudStorAgreementVersion();
        int __id28 = cloudStorAgreementVersion != null ? __ID_cloudStorAgreementVersion : 0;
        String firstName = entity.getFirstName();
        int __id30 = firstName != null ? __ID_firstName : 0;
        
        // No property uses id 29, so firstName is id 30; the local variable names follow property
        // ids, not ordinals.
        collect400000(cursor, 0, 0, __id26, privacyVersion, __id27, agreementVersion, __id28, cloudStorAgreementVersion, __id30, firstName);
        
        String lastName = entity.getLastName();
        int __id31 = lastName != null ? __ID_lastName : 0;
        
        // The closing call writes lastName plus the numeric and boolean values, giving id 0 to the
        // unused slots. These number properties are always written because they cannot be null,
        // and isRecent is stored as 1 or 0. entity.getId() is the key, and a key of 0 makes
        // ObjectBox assign a new id.
        long __insertedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id31, lastName, 0, null, 0, null, 0, null,
                __ID_accessExpiresIn, entity.getAccessExpiresIn(), __ID_refreshExpiresIn, entity.getRefreshExpiresIn(), __ID_loginType, entity.getLoginType(), __ID_isRecent, entity.isRecent() ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The returned id is written back, so a new entity knows its assigned id before its
        // relations are handled.
        entity.setId(__insertedId);

        attachEntity(entity);
        
        // Runs after setId and attachEntity because the relation needs the owner's id and store.
        checkApplyToManyToDb(entity.thirdAccounts, ThirdAccountEntity.class);
        
        return __insertedId;
    }

    public static final class Factory implements CursorFactory {
        /**
         * Registered in AccountEntity_ as __CURSOR_FACTORY, so ObjectBox can build a cursor for
         * each transaction.
         */
        @Override
        public Cursor<AccountEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AccountEntityCursor(tx, cursor, boxStore);
        }
    }
}
