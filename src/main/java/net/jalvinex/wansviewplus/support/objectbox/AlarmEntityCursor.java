/*
 * Writes AlarmEntity objects into an ObjectBox store through a native cursor. The put method reads
 * each getter and replaces the property id with 0 when a reference value is null. It turns each
 * list property into its stored String form, using one converter per property. The values then go
 * to the native side in fixed-size batches. The first batch opens the record with PUT_FLAG_FIRST,
 * the last closes it with PUT_FLAG_COMPLETE and the entity id, and the id the store returns is
 * written back onto the entity.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.ArrayList;

import io.objectbox.internal.CursorFactory;

/**
 * Passes AlarmEntity_.__INSTANCE to the superclass as the description of the entity whose
 * properties this class writes; the nested Factory supplies instances per transaction.
 */
public final class AlarmEntityCursor extends Cursor<AlarmEntity> {
  /**
   * Static and shared by all cursors; getId only delegates to it.
   */
  private static final AlarmEntity_.AlarmEntityIdGetter ID_GETTER = AlarmEntity_.__ID_GETTER;

  /**
   * Each list property has its own converter instance, created per cursor, and put calls it only
   * when that property's list is non-null.
   */
  private final ItemInfoConverter avsConverter = new ItemInfoConverter();

  private final ItemInfoConverter imagesConverter = new ItemInfoConverter();

  private final ItemInfoConverter avs2Converter = new ItemInfoConverter();

  private final ItemInfoConverter images2Converter = new ItemInfoConverter();

  private final ItemInfoConverter avs3Converter = new ItemInfoConverter();

  private final ItemInfoConverter images3Converter = new ItemInfoConverter();

  /**
   * Same per-property pattern for the two Cognitives lists, using CognitivesConverter instead of
   * ItemInfoConverter.
   */
  private final CognitivesConverter cognitivesConverter = new CognitivesConverter();

  private final CognitivesConverter soundCognitivesConverter = new CognitivesConverter();

  /**
   * Model property ids, not ordinals, read once from AlarmEntity_ when this class loads; every
   * collect call tags each value with one of them. For example squirrel has ordinal 37 but id 48,
   * so __ID_squirrel is 48.
   */
  private static final int __ID_did = AlarmEntity_.did.id;
  private static final int __ID_dname = AlarmEntity_.dname.id;
  private static final int __ID_dtzValue = AlarmEntity_.dtzValue.id;
  private static final int __ID_title = AlarmEntity_.title.id;
  private static final int __ID_body = AlarmEntity_.body.id;
  private static final int __ID_level = AlarmEntity_.level.id;
  private static final int __ID_pts = AlarmEntity_.pts.id;
  private static final int __ID_ats = AlarmEntity_.ats.id;
  private static final int __ID_uid = AlarmEntity_.uid.id;
  private static final int __ID_aclid = AlarmEntity_.aclid.id;
  private static final int __ID_category = AlarmEntity_.category.id;
  private static final int __ID_type = AlarmEntity_.type.id;
  private static final int __ID_cdate = AlarmEntity_.cdate.id;
  private static final int __ID_ctime = AlarmEntity_.ctime.id;
  private static final int __ID_cts = AlarmEntity_.cts.id;
  private static final int __ID_expireViewAt = AlarmEntity_.expireViewAt.id;
  private static final int __ID_expireDelAt = AlarmEntity_.expireDelAt.id;
  private static final int __ID__v = AlarmEntity_._v.id;
  private static final int __ID_tsStart = AlarmEntity_.tsStart.id;
  private static final int __ID_tsEnd = AlarmEntity_.tsEnd.id;
  private static final int __ID_duration = AlarmEntity_.duration.id;
  private static final int __ID_human = AlarmEntity_.human.id;
  private static final int __ID_face = AlarmEntity_.face.id;
  private static final int __ID__package = AlarmEntity_._package.id;
  private static final int __ID_pet = AlarmEntity_.pet.id;
  private static final int __ID_vehicle = AlarmEntity_.vehicle.id;
  private static final int __ID_sound = AlarmEntity_.sound.id;
  private static final int __ID_fall = AlarmEntity_.fall.id;
  private static final int __ID_babyCrying = AlarmEntity_.babyCrying.id;
  private static final int __ID_noise = AlarmEntity_.noise.id;
  private static final int __ID_petEat = AlarmEntity_.petEat.id;
  private static final int __ID_petToilet = AlarmEntity_.petToilet.id;
  private static final int __ID_petPlay = AlarmEntity_.petPlay.id;
  private static final int __ID_petRest = AlarmEntity_.petRest.id;
  private static final int __ID_bird = AlarmEntity_.bird.id;
  private static final int __ID_birdName = AlarmEntity_.birdName.id;
  private static final int __ID_squirrel = AlarmEntity_.squirrel.id;
  private static final int __ID_realVideoUrl = AlarmEntity_.realVideoUrl.id;
  private static final int __ID_realVideoUrl2 = AlarmEntity_.realVideoUrl2.id;
  private static final int __ID_realVideoUrl3 = AlarmEntity_.realVideoUrl3.id;
  private static final int __ID_triggerSource = AlarmEntity_.triggerSource.id;
  private static final int __ID_scene = AlarmEntity_.scene.id;
  private static final int __ID_avs = AlarmEntity_.avs.id;
  private static final int __ID_images = AlarmEntity_.images.id;
  private static final int __ID_avs2 = AlarmEntity_.avs2.id;
  private static final int __ID_images2 = AlarmEntity_.images2.id;
  private static final int __ID_avs3 = AlarmEntity_.avs3.id;
  private static final int __ID_images3 = AlarmEntity_.images3.id;
  private static final int __ID_cognitives = AlarmEntity_.cognitives.id;
  private static final int __ID_soundCognitives = AlarmEntity_.soundCognitives.id;
  private static final int __ID_matchReplayM3U8 = AlarmEntity_.matchReplayM3U8.id;

  public AlarmEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AlarmEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(AlarmEntity entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its database and sets the resulting ID on the object.
   */
  @Override
  public final long put(AlarmEntity entity) {
    // A null String gets id 0 instead of its property id, so the pair marks an unused slot rather
    // than a value. For example a null title gives __id4 = 0 and the pair (0, null) is sent.
    String didId = entity.getDid();
    int __id1 = didId != null ? __ID_did : 0;
    String dnameId = entity.getDname();
    int __id2 = dnameId != null ? __ID_dname : 0;
    String dtzValueId = entity.getDtzValue();
    int __id3 = dtzValueId != null ? __ID_dtzValue : 0;
    String titleId = entity.getTitle();
    int __id4 = titleId != null ? __ID_title : 0;

    // collect400000 takes four Strings per call. PUT_FLAG_FIRST starts a new record, so this must
    // remain the first collect call; every later call up to the last passes flags 0 and adds to
    // the same record. The key is 0 because the id is only given on the completing call.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, didId, __id2, dnameId, __id3, dtzValueId, __id4, titleId);

    String bodyId = entity.getBody();
    int __id5 = bodyId != null ? __ID_body : 0;
    String levelId = entity.getLevel();
    int __id6 = levelId != null ? __ID_level : 0;
    String ptsId = entity.getPts();
    int __id7 = ptsId != null ? __ID_pts : 0;
    String atsId = entity.getAts();
    int __id8 = atsId != null ? __ID_ats : 0;

    collect400000(cursor, 0, 0,
            __id5, bodyId, __id6, levelId, __id7, ptsId, __id8, atsId);

    String uidId = entity.getUid();
    int __id9 = uidId != null ? __ID_uid : 0;
    String aclidId = entity.getAclid();
    int __id10 = aclidId != null ? __ID_aclid : 0;
    String categoryId = entity.getCategory();
    int __id11 = categoryId != null ? __ID_category : 0;
    String typeId = entity.getType();
    int __id12 = typeId != null ? __ID_type : 0;

    collect400000(cursor, 0, 0,
            __id9, uidId, __id10, aclidId, __id11, categoryId, __id12, typeId);

    String cdateId = entity.getCdate();
    int __id13 = cdateId != null ? __ID_cdate : 0;
    String ctimeId = entity.getCtime();
    int __id14 = ctimeId != null ? __ID_ctime : 0;
    String ctsId = entity.getCts();
    int __id15 = ctsId != null ? __ID_cts : 0;
    String expireViewAtId = entity.getExpireViewAt();
    int __id16 = expireViewAtId != null ? __ID_expireViewAt : 0;

    collect400000(cursor, 0, 0,
            __id13, cdateId, __id14, ctimeId, __id15, ctsId, __id16, expireViewAtId);

    // Strings are packed four at a time regardless of ordinal, which is why birdName and
    // realVideoUrl share this batch with expireDelAt and _v.
    String expireDelAtId = entity.getExpireDelAt();
    int __id17 = expireDelAtId != null ? __ID_expireDelAt : 0;
    String _vId = entity.get_v();
    int __id18 = _vId != null ? __ID__v : 0;
    String birdNameId = entity.getBirdName();
    int __id19 = birdNameId != null ? __ID_birdName : 0;
    String realVideoUrlId = entity.getRealVideoUrl();
    int __id20 = realVideoUrlId != null ? __ID_realVideoUrl : 0;

    collect400000(cursor, 0, 0,
            __id17, expireDelAtId, __id18, _vId, __id19, birdNameId, __id20, realVideoUrlId);

    String realVideoUrl2Id = entity.getRealVideoUrl2();
    int __id21 = realVideoUrl2Id != null ? __ID_realVideoUrl2 : 0;
    String realVideoUrl3Id = entity.getRealVideoUrl3();
    int __id22 = realVideoUrl3Id != null ? __ID_realVideoUrl3 : 0;
    String triggerSourceId = entity.getTriggerSource();
    int __id23 = triggerSourceId != null ? __ID_triggerSource : 0;
    String sceneId = entity.getScene();
    int __id24 = sceneId != null ? __ID_scene : 0;

    collect400000(cursor, 0, 0,
            __id21, realVideoUrl2Id, __id22, realVideoUrl3Id, __id23, triggerSourceId, __id24, sceneId);

    // List properties are stored as Strings produced by the converters. The null check happens
    // before conversion, so a converter never receives null; an empty list is non-null and is
    // converted and sent.
    ArrayList<ItemInfoBean> avsId__converted = entity.getAvs();
    int __id25 = avsId__converted != null ? __ID_avs : 0;
    ArrayList<ItemInfoBean> imagesId__converted = entity.getImages();
    int __id26 = imagesId__converted != null ? __ID_images : 0;
    ArrayList<ItemInfoBean> avs2Id__converted = entity.getAvs2();
    int __id27 = avs2Id__converted != null ? __ID_avs2 : 0;
    ArrayList<ItemInfoBean> images2Id__converted = entity.getImages2();
    int __id28 = images2Id__converted != null ? __ID_images2 : 0;

    // The converted value is produced only when its id is non-zero, so each converter stays paired
    // with its own property id; a null list sends (0, null) and skips its converter.
    collect400000(cursor, 0, 0,
            __id25, __id25 != 0 ? avsConverter.convertToDatabaseValue(avsId__converted) : null,
            __id26, __id26 != 0 ? imagesConverter.convertToDatabaseValue(imagesId__converted) : null,
            __id27, __id27 != 0 ? avs2Converter.convertToDatabaseValue(avs2Id__converted) : null,
            __id28, __id28 != 0 ? images2Converter.convertToDatabaseValue(images2Id__converted) : null);

    ArrayList<ItemInfoBean> avs3Id__converted = entity.getAvs3();
    int __id29 = avs3Id__converted != null ? __ID_avs3 : 0;
    ArrayList<ItemInfoBean> images3Id__converted = entity.getImages3();
    int __id30 = images3Id__converted != null ? __ID_images3 : 0;
    ArrayList<Cognitives> cognitivesId__converted = entity.getCognitives();
    int __id31 = cognitivesId__converted != null ? __ID_cognitives : 0;
    ArrayList<Cognitives> soundCognitivesId__converted = entity.getSoundCognitives();
    int __id32 = soundCognitivesId__converted != null ? __ID_soundCognitives : 0;

    collect400000(cursor, 0, 0,
            __id29, __id29 != 0 ? avs3Converter.convertToDatabaseValue(avs3Id__converted) : null,
            __id30, __id30 != 0 ? images3Converter.convertToDatabaseValue(images3Id__converted) : null,
            __id31, __id31 != 0 ? cognitivesConverter.convertToDatabaseValue(cognitivesId__converted) : null,
            __id32, __id32 != 0 ? soundCognitivesConverter.convertToDatabaseValue(soundCognitivesId__converted) : null);

    // collect313311 takes three Strings, one byte array, three longs, three ints, one float and
    // one double in that order. The four leading (0, null) pairs and the two trailing (0, 0) pairs
    // fill the unused String, byte-array, float and double slots. tsStart, tsEnd and duration fill
    // the long slots, and human, face and _package fill the int slots.
    collect313311(cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null,
            __ID_tsStart, entity.getTsStart(),
            __ID_tsEnd, entity.getTsEnd(),
            __ID_duration, entity.getDuration(),
            __ID_human, entity.getHuman(),
            __ID_face, entity.getFace(),
            __ID__package, entity.get_package(),
            0, 0,
            0, 0);

    // Same layout, used only for int properties: pet, vehicle and sound are widened into the long
    // slots, while fall, babyCrying and noise use the int slots.
    collect313311(cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null,
            __ID_pet, entity.getPet(),
            __ID_vehicle, entity.getVehicle(),
            __ID_sound, entity.getSound(),
            __ID_fall, entity.getFall(),
            __ID_babyCrying, entity.getBabyCrying(),
            __ID_noise, entity.getNoise(),
            0, 0,
            0, 0);

    // collect004000 carries four long values; petEat, petToilet, petPlay and petRest are widened
    // into them.
    collect004000(cursor, 0, 0,
            __ID_petEat, entity.getPetEat(),
            __ID_petToilet, entity.getPetToilet(),
            __ID_petPlay, entity.getPetPlay(),
            __ID_petRest, entity.getPetRest());

    // The last call carries the entity's current id and PUT_FLAG_COMPLETE, which ends the record
    // begun with PUT_FLAG_FIRST and returns the id the store used. With an id of 0, ObjectBox
    // assigns a new id; a non-zero id writes under that id. The boolean matchReplayM3U8 travels as
    // 1 or 0 in a long slot, and the fourth slot is unused.
    long __insertedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            __ID_bird, entity.getBird(),
            __ID_squirrel, entity.getSquirrel(),
            __ID_matchReplayM3U8, entity.getMatchReplayM3U8() ? 1 : 0,
            0, 0);

    // Writing the id back means a later put of the same object replaces that record instead of
    // adding another.
    entity.setId(__insertedId);
    return __insertedId;
  }

  /**
   * Referenced by AlarmEntity_.__CURSOR_FACTORY; each call wraps the given transaction and native
   * handle in a new cursor.
   */
  public static final class Factory implements CursorFactory {
    @Override
    public Cursor<AlarmEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new AlarmEntityCursor(tx, cursor, boxStore);
    }
  }
}
