/*
 * Writes a ThirdAccountEntity to an ObjectBox store as one put made of four native collect calls,
 * which carry its fifteen string properties up to four at a time. The last call also carries the
 * entity's id. Four of the strings (email, username, masterEmail and masterPhone) are first passed
 * through their own EncryptedStringConverter, and what the converter returns is what gets stored.
 * The id the store assigns is written back into the entity. Unlike the other cursors here, no
 * relation is applied and the entity is not bound to the store.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link ThirdAccountEntity} objects to the store, encrypting the sensitive fields.
 */
public final class ThirdAccountEntityCursor extends Cursor<ThirdAccountEntity> {
    /**
     * The same instance as ThirdAccountEntity_.__ID_GETTER.
     */
    private static final ThirdAccountEntity_.ThirdAccountEntityIdGetter ID_GETTER = ThirdAccountEntity_.__ID_GETTER;

    /**
     * Property ids are cached from ThirdAccountEntity_ at class load, and each must match the id
     * declared there.
     */
    private final static int __ID_allyCode = ThirdAccountEntity_.allyCode.id;
    private final static int __ID_allyName = ThirdAccountEntity_.allyName.id;
    private final static int __ID_isPrivateEmail = ThirdAccountEntity_.isPrivateEmail.id;
    private final static int __ID_isVerifiedEmail = ThirdAccountEntity_.isVerifiedEmail.id;
    private final static int __ID_masterUid = ThirdAccountEntity_.masterUid.id;
    private final static int __ID_createTs = ThirdAccountEntity_.createTs.id;
    private final static int __ID_vendor = ThirdAccountEntity_.vendor.id;
    private final static int __ID_email = ThirdAccountEntity_.email.id;
    private final static int __ID_username = ThirdAccountEntity_.username.id;
    private final static int __ID_masterEmail = ThirdAccountEntity_.masterEmail.id;
    private final static int __ID_masterPhone = ThirdAccountEntity_.masterPhone.id;
    private final static int __ID_region = ThirdAccountEntity_.region.id;
    private final static int __ID_continent = ThirdAccountEntity_.continent.id;
    private final static int __ID_nodeName = ThirdAccountEntity_.nodeName.id;
    private final static int __ID_uacNodeUrl = ThirdAccountEntity_.uacNodeUrl.id;

    /**
     * There is one converter per converted property, created with each cursor, so their lifetime
     * follows the cursor's rather than being shared.
     */
    private final EncryptedStringConverter emailConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter usernameConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter masterEmailConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter masterPhoneConverter = new EncryptedStringConverter();

    public ThirdAccountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThirdAccountEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long put(ThirdAccountEntity entity) {
        String allyCode = entity.getAllyCode();
        // Id 0 marks a null value, and the collect call then leaves that property unset.
        int __id1 = allyCode != null ? __ID_allyCode : 0;
        String allyName = entity.getAllyName();
        int __id2 = allyName != null ? __ID_allyName : 0;
        String isPrivateEmail = entity.isPrivateEmail();
        int __id3 = isPrivateEmail != null ? __ID_isPrivateEmail : 0;
        String isVerifiedEmail = entity.isVerifiedEmail();
        int __id4 = isVerifiedEmail != null ? __ID_isVerifiedEmail : 0;
        // flags: 1 = first part of a put, 0 = intermediate part, 2 = final part
        collect400000(cursor, 0L, 1,
                __id1, allyCode, __id2, allyName, __id3, isPrivateEmail, __id4, isVerifiedEmail);

        String masterUid = entity.getMasterUid();
        int __id5 = masterUid != null ? __ID_masterUid : 0;
        String createTs = entity.getCreateTs();
        int __id6 = createTs != null ? __ID_createTs : 0;
        String vendor = entity.getVendor();
        int __id7 = vendor != null ? __ID_vendor : 0;
        String email = entity.getEmail();
        int __id8 = email != null ? __ID_email : 0;
        // The converter runs only for non-null values. A null email is never passed to it and
        // stays unset.
        String emailConverted = __id8 != 0 ? emailConverter.convertToDatabaseValue(email) : null;

        // Intermediate part with flag 0 and no key yet. The email goes in its converted form,
        // never as the raw getter value.
        collect400000(cursor, 0L, 0,
                __id5, masterUid, __id6, createTs, __id7, vendor, __id8, emailConverted);

        String username = entity.getUsername();
        int __id9 = username != null ? __ID_username : 0;
        // Same pattern as for email: the converter is skipped when the value is null.
        String usernameConverted = __id9 != 0 ? usernameConverter.convertToDatabaseValue(username) : null;

        String masterEmail = entity.getMasterEmail();
        int __id10 = masterEmail != null ? __ID_masterEmail : 0;
        String masterEmailConverted = __id10 != 0 ? masterEmailConverter.convertToDatabaseValue(masterEmail) : null;

        String masterPhone = entity.getMasterPhone();
        int __id11 = masterPhone != null ? __ID_masterPhone : 0;
        String masterPhoneConverted = __id11 != 0 ? masterPhoneConverter.convertToDatabaseValue(masterPhone) : null;

        String region = entity.getRegion();
        int __id12 = region != null ? __ID_region : 0;

        // Third part. The three converted values are written in place of the raw ones, while
        // region is written unchanged.
        collect400000(cursor, 0L, 0,
                __id9, usernameConverted, __id10, masterEmailConverted, __id11, masterPhoneConverted, __id12, region);
        String continent = entity.getContinent();
        int __id13 = continent != null ? __ID_continent : 0;
        String nodeName = entity.getNodeName();
        int __id14 = nodeName != null ? __ID_nodeName : 0;
        String uacNodeUrl = entity.getUacNodeUrl();
        int __id15 = uacNodeUrl != null ? __ID_uacNodeUrl : 0;
        // The final part carries the id. Only three string slots are used, and every byte-array
        // and numeric slot has id 0, so nothing else is written. An id of 0 asks the store for a
        // new one.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id13, continent, __id14, nodeName, __id15, uacNodeUrl, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back makes a later put of the same object update that row
        // instead of inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Override
    public long getId(ThirdAccountEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<ThirdAccountEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ThirdAccountEntityCursor(tx, cursor, boxStore);
        }
    }
}
