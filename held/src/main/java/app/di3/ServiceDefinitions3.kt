package app.di3

import android.content.SharedPreferences
import app.feature.AppearanceSaveUseCase
import app.feature.DeleteAppearanceFeature
import app.feature.SavePersonalityFeature
import app.feature.UpdatePersonalityFeature
import app.network.ApiInterceptor
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.rating.AppContext
import app.rating.RatingPrompter
import app.relation.feature.RelationFeatureByKeyLoader
import app.sync3.AppearanceFeatureRepository
import app.sync3.AppearanceFeatureTypeRepository
import app.sync3.BookRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.GroupRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.PreferenceReset
import app.sync3.RelationFeatureRepository
import app.sync3.SceneDao
import app.util.sharedPreferences
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import auth3.TokenAuthenticator
import com.qualeren.data.network.socket.SocketManager
import com.qualeren.data.storage.entity.AppearanceFeatureEntityInfo
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntityInfo
import com.qualeren.data.storage.entity.BookEntityMeta
import com.qualeren.data.storage.entity.CharacterEntityMeta
import com.qualeren.data.storage.entity.CharacterPictureEntityMeta
import com.qualeren.data.storage.entity.GroupEntityMeta
import com.qualeren.data.storage.entity.NoteEntityMeta
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.data.storage.entity.NoteTagEntityMeta
import com.qualeren.data.storage.entity.PersonalityFeatureEntityMeta
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity2
import com.qualeren.data.storage.entity.RelationFeatureEntity2
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity2
import com.qualeren.data.storage.entity.SceneEntity2
import com.qualeren.data.storage.entity.SceneTagEntity2
import com.qualeren.data.storage.entity.WorldEntity2
import com.qualeren.data.storage.entity.WorldFeatureEntity2
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity2
import com.qualeren.data.storage.entity.WorldFeatureSectionEntityInfo
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder
import io.objectbox.model.EntityFlags
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Shared Koin definition body. Each instance is bound to one definitionIndex, and invoking it
 * builds the object for that index, resolving dependencies from the scope by type or by the given
 * qualifier. Indexes 0 to 28 are matched explicitly. Every other index, 29 included, falls to the
 * else branch and yields a SceneDao, so a new index needs its own branch placed before else.
 */
internal class ServiceDefinitions3(val definitionIndex: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (definitionIndex) {
        0 -> AppearanceSaveUseCase(scope.get())
        1 -> DeleteAppearanceFeature(scope.get())
        2 -> SavePersonalityFeature(scope.get(), scope.get())
        3 -> UpdatePersonalityFeature(scope.get(), scope.get())
        4 -> RelationFeatureByKeyLoader(scope.get())
        5 -> TokenAuthenticator(scope.get())
        6 -> {
            val builder = OkHttpClient.Builder()
            // This is the TokenAuthenticator from index 5. OkHttp consults it only when a response
            // comes back 401, and a request it returns is sent again.
            builder.authenticator(scope.get<TokenAuthenticator>())
            // Application interceptors run in the order they are added. The logging interceptor
            // sees the request before either ApiInterceptor changes it, and sees the response
            // after both have handled it. Level NONE logs nothing, so raising it affects every
            // call through this client.
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            // The two ApiInterceptor instances differ only in their integer argument. The one
            // given 1 runs before the one given 0, and swapping these lines swaps that order.
            builder.addInterceptor(ApiInterceptor(scope.get(), 1))
            builder.addInterceptor(ApiInterceptor(scope.get(), 0))
            val context = scope.androidContext()
            // If the Cache constructor throws, cache stays null. builder.cache(null) then builds a
            // client with no response cache, so a cache directory problem never prevents the
            // client from being created.
            var cache: Cache? = null
            try {
                cache = Cache(File(context.cacheDir, "responses"))
            } catch (e: Exception) {
                // the client works without a response cache
            }
            builder.cache(cache)
            // Each limit is 60000 ms = 60 s. callTimeout bounds the whole call, redirects and
            // authenticator retries included. Connect, read and write each bound one phase, so
            // several slow phases together still end at 60 s overall.
            builder.callTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.build()
        }
        7 -> {
            // Built like index 6, but with no authenticator and only the ApiInterceptor given 0. A
            // 401 response therefore reaches the caller as is, with no retry.
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            builder.addInterceptor(ApiInterceptor(scope.get(), 0))
            val context = scope.androidContext()
            // Same fallback as index 6: a failed cache construction leaves the client without a
            // response cache.
            var cache: Cache? = null
            try {
                cache = Cache(File(context.cacheDir, "responses"))
            } catch (e: Exception) {
                // the client works without a response cache
            }
            builder.cache(cache)
            builder.callTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
            builder.build()
        }
        // Both Retrofit instances use this base URL and differ only in the qualified builder they
        // start from. Retrofit rejects a base URL whose path does not end in "/", and relative
        // endpoint paths resolve beneath the "api/" segment. Port 443 is the https default and
        // changes nothing.
        8 -> scope.get<Retrofit.Builder>(StringQualifier("CommonBuilder"))
            .baseUrl(System.getProperty("qualeren.api.url", "https://backend.example:443/api/")).build()
        9 -> scope.get<Retrofit.Builder>(StringQualifier("AuthBuilder"))
            .baseUrl(System.getProperty("qualeren.api.url", "https://backend.example:443/api/")).build()
        10 -> SocketManager(scope.get(), scope.get(), scope.get())
        11 -> AppPreferences(scope.get())
        // Takes the SharedPreferences produced by index 13. The explicit type argument pins that
        // binding.
        12 -> PreferenceFactory(scope.get<SharedPreferences>())
        13 -> sharedPreferences(scope.androidContext())
        // All ten arguments are resolved by parameter type. Parameters of the same type receive
        // the same binding, so reordering them changes nothing, but changing one parameter's type
        // changes which object it gets.
        14 -> RatingPrompter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        15 -> AppContext(scope.get())
        // Resolving this also resolves index 17 during the same call. If
        // WorldFeatureSectionRepository2 asked back for WorldFeatureSectionRepository, resolution
        // would recurse without end.
        16 -> WorldFeatureSectionRepository(scope.get<BoxStore>(), scope.get<WorldFeatureSectionRepository2>())
        17 -> WorldFeatureSectionRepository2(scope.get<BoxStore>())
        // Every repository from here on takes the BoxStore built by index 26, so they all read and
        // write the same store.
        18 -> AppearanceFeatureRepository(scope.get<BoxStore>())
        19 -> AppearanceFeatureTypeRepository(scope.get<BoxStore>(), scope.get<AppearanceFeatureRepository>())
        20 -> BookRepository(scope.get<BoxStore>(), scope.get<CharacterRepository>(), scope.get<SceneDao>(), scope.get<NoteRepository>(), scope.get<WorldRepository>())
        // CharacterRepository pulls five repositories plus the Android context. Each of those
        // resolves before this constructor runs.
        21 -> CharacterRepository(scope.get<BoxStore>(), scope.get<AppearanceFeatureRepository>(), scope.get<PersonalityFeatureRepository>(), scope.get<PersonalityFeatureTypeRepository>(), scope.get<RelationFeatureRepository>(), scope.get<CharacterPictureRepository>(), scope.androidContext())
        // GroupRepository needs BookRepository, which in turn resolves CharacterRepository,
        // SceneDao, NoteRepository and WorldRepository first.
        22 -> GroupRepository(scope.get<BoxStore>(), scope.get<BookRepository>(), scope.get<WorldRepository>())
        23 -> NoteRepository(scope.get<BoxStore>(), scope.get<NoteTagRepository>(), scope.androidContext())
        // The entity class is passed in alongside the store rather than taken from a type
        // argument.
        24 -> NoteTagRepository(scope.get<BoxStore>(), NoteTagEntity::class.java)
        25 -> PreferenceReset(scope.get<BoxStore>(), scope.get<AppPreferences>())
        // The store is built from the model and entity infos below. A failure there surfaces as an
        // exception from this definition.
        26 -> createBoxStore(scope, parameters)
        27 -> PersonalityFeatureRepository(scope.get<BoxStore>())
        28 -> PersonalityFeatureTypeRepository(scope.get<BoxStore>(), scope.get<PersonalityFeatureRepository>())
        else -> SceneDao(scope.get<BoxStore>())
    }

    // Builds the ObjectBox model of all entities and opens the store in the app's files dir.
    private fun createBoxStore(scope: Scope, parameters: ParametersHolder): Any {
        val model = ModelBuilder().apply {
            // The id and uid of each "last" value must equal the highest ones used anywhere in the
            // model. Entity 22 is WorldFeatureSectionEntity, with the same uid
            // 8679100113870398391. Index 31 is that entity's worldFeatureId index, with the same
            // uid 736826748543684916. A new entity, index or relation needs a higher id and a
            // fresh uid, and the matching "last" value here raised with it.
            lastEntityId(22, 8679100113870398391L)
            lastIndexId(31, 736826748543684916L)
            lastRelationId(1, 6253510525956875993L)
            val nameAppearanceFeatureEntity1 = this.entity("AppearanceFeatureEntity")
            // The uid, not the name, ties this entity to its data in a store already on the
            // device. Changing a uid, or giving an old id to a different entity, makes the model
            // disagree with that file.
            nameAppearanceFeatureEntity1.id(1, 6928219506526685715)
            // lastPropertyId must name the highest property id of the entity. Here 11 is
            // needToUpload, and the uid repeats that property's uid.
            nameAppearanceFeatureEntity1.lastPropertyId(11, 9047343691001997935)
            // With USE_NO_ARG_CONSTRUCTOR, objects read from the store are created with the
            // no-argument constructor and their fields are set afterwards. Entities without this
            // flag rely on a constructor taking all their properties. These are
            // AppearanceFeatureTypeEntity, GroupEntity, NoteTagEntity,
            // PersonalityFeatureTypeEntity, RelationFeatureTypeEntity and SceneTagEntity.
            nameAppearanceFeatureEntity1.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            // In property(name, target entity, target name, type), the type codes are ObjectBox
            // property types: 1 Bool, 5 Int, 6 Long, 9 String, 11 Relation.
            val nameIdId = nameAppearanceFeatureEntity1.property("id", null, null, 6)
            nameIdId.id(1, 5298785184474513375L)
            // Flag 1 marks the id property. A put with id 0 gets a new id from the store.
            nameIdId.flags(1)
            nameAppearanceFeatureEntity1.property("uuid", null, null, 9).id(5, 6618131333723133078L)
            nameAppearanceFeatureEntity1.property("text", null, null, 9).id(2, 3400157567173443108L)
            nameAppearanceFeatureEntity1.property("createTimestamp", null, null, 6).id(6, 461099756451896739L)
            nameAppearanceFeatureEntity1.property("editTimestamp", null, null, 6).id(7, 8645608075626848335L)
            nameAppearanceFeatureEntity1.property("appearanceFeatureTypeUuid", null, null, 9).id(8, 5315323586725883370L)
            nameAppearanceFeatureEntity1.property("characterUuid", null, null, 9).id(9, 6776495778375151800L)
            nameAppearanceFeatureEntity1.property("isDeleted", null, null, 1).id(10, 3120278459429088059L)
            nameAppearanceFeatureEntity1.property("needToUpload", null, null, 1).id(11, 9047343691001997935L)
            // A to-one relation stores the target's id under "typeId", with "type" as the relation
            // field name. Flags 1544 = 8 + 512 + 1024: indexed, zero ids left out of the index,
            // and virtual. Index ids and uids must be unique across the whole model, not only
            // within the entity.
            val nameTypeId = nameAppearanceFeatureEntity1.property("typeId", "AppearanceFeatureTypeEntity", "type", 11)
            nameTypeId.id(3, 283656867877598554L)
            nameTypeId.flags(1544)
            nameTypeId.indexId(1, 6005995005703537703L)
            val nameCharacterId = nameAppearanceFeatureEntity1.property("characterId", "CharacterEntity", "character", 11)
            nameCharacterId.id(4, 3333969751090843059L)
            nameCharacterId.flags(1544)
            nameCharacterId.indexId(2, 3055564583050868503L)
            nameAppearanceFeatureEntity1.entityDone()
            val nameAppearanceFeatureTypeEntity2 =
                this.entity("AppearanceFeatureTypeEntity")
            nameAppearanceFeatureTypeEntity2.id(2, 7668088316306038707)
            nameAppearanceFeatureTypeEntity2.lastPropertyId(11, 8126975252226834165)
            val nameIdId7 = nameAppearanceFeatureTypeEntity2.property("id", null, null, 6)
            nameIdId7.id(1, 878350296863010458L)
            // Flags 129 = 1 + 128: an id the app may assign itself. A put carrying a nonzero id
            // the store did not hand out is accepted only because of the 128 bit.
            nameIdId7.flags(129)
            nameAppearanceFeatureTypeEntity2.property("uuid", null, null, 9).id(5, 7220939337924187463L)
            val nameNameId1 = nameAppearanceFeatureTypeEntity2.property("name", null, null, 9)
            nameNameId1.id(2, 3315096209974216197L)
            // Flags 2080 = 32 + 2048: unique, with a hash index. A put whose name equals another
            // object's name fails with a unique violation. The hash index serves exact-match
            // lookups only, not ordering or prefix queries.
            nameNameId1.flags(2080)
            nameNameId1.indexId(11, 7882110359329699957L)
            nameAppearanceFeatureTypeEntity2.property("system", null, null, 1).id(4, 1045488652719297369L)
            nameAppearanceFeatureTypeEntity2.property("type", null, null, 6).id(11, 8126975252226834165L)
            nameAppearanceFeatureTypeEntity2.property("createTimestamp", null, null, 6).id(6, 4514808507545672021L)
            nameAppearanceFeatureTypeEntity2.property("editTimestamp", null, null, 6).id(7, 8858753952820691639L)
            nameAppearanceFeatureTypeEntity2.property("isDeleted", null, null, 1).id(8, 7716256618141138261L)
            nameAppearanceFeatureTypeEntity2.property("needSyncDeletedStatus", null, null, 1).id(9, 2021009266101868361L)
            nameAppearanceFeatureTypeEntity2.property("needToUpload", null, null, 1).id(10, 2354855707549650410L)
            nameAppearanceFeatureTypeEntity2.entityDone()
            val nameBookEntity3 = this.entity("BookEntity")
            nameBookEntity3.id(3, 5049615843747102932)
            // 33 is showCoverText, the highest id. Ids between 1 and 33 that no property uses stay
            // unused, and a new property takes 34.
            nameBookEntity3.lastPropertyId(33, 5535130630946551566)
            nameBookEntity3.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameIdId2 = nameBookEntity3.property("id", null, null, 6)
            nameIdId2.id(1, 8107608806746604723L)
            nameIdId2.flags(1)
            nameBookEntity3.property("uuid", null, null, 9).id(14, 710422558055883961L)
            nameBookEntity3.property("name", null, null, 9).id(2, 4639821192610967397L)
            nameBookEntity3.property("searchName", null, null, 9).id(17, 7020649284264057255L)
            nameBookEntity3.property("summary1", null, null, 9).id(3, 5957796744728664333L)
            nameBookEntity3.property("summary2", null, null, 9).id(4, 7840780686675001748L)
            nameBookEntity3.property("summary3", null, null, 9).id(5, 6974490289006027107L)
            nameBookEntity3.property("summary4", null, null, 9).id(6, 1356740051760266927L)
            nameBookEntity3.property("searchSummary1", null, null, 9).id(18, 8421492378665278063L)
            nameBookEntity3.property("searchSummary2", null, null, 9).id(19, 3655800972175424801L)
            nameBookEntity3.property("searchSummary3", null, null, 9).id(20, 2193225180229232751L)
            nameBookEntity3.property("searchSummary4", null, null, 9).id(21, 6830923235719865880L)
            nameBookEntity3.property("completion", null, null, 5).id(7, 828732533823067184L)
            nameBookEntity3.property("limitParagraphSummary", null, null, 5).id(8, 744478582689444338L)
            nameBookEntity3.property("limitPageSummary", null, null, 5).id(9, 3649569632343729800L)
            nameBookEntity3.property("limitSynopsis", null, null, 5).id(10, 5302280406942082790L)
            nameBookEntity3.property("limitScenes", null, null, 5).id(11, 4364332145104991329L)
            nameBookEntity3.property("order", null, null, 5).id(12, 2732589244612855243L)
            val nameSteps = nameBookEntity3.property("steps", null, null, 9)
            nameSteps.id(22, 8222913500052003081L)
            // Flag 2 is not-null for this String property.
            nameSteps.flags(2)
            nameBookEntity3.property("createTimestamp", null, null, 6).id(15, 5183900941215846678L)
            nameBookEntity3.property("editTimestamp", null, null, 6).id(16, 1969984439950011915L)
            nameBookEntity3.property("groupUuid", null, null, 9).id(24, 7205350164293686077L)
            nameBookEntity3.property("isDeleted", null, null, 1).id(25, 7823364418897511722L)
            nameBookEntity3.property("needToUpload", null, null, 1).id(26, 5989842610737350973L)
            nameBookEntity3.property("coverPath", null, null, 9).id(27, 6481107456166251564L)
            nameBookEntity3.property("coverUuid", null, null, 9).id(28, 564253042017606981L)
            nameBookEntity3.property("coverUrl", null, null, 9).id(29, 1470497936487787349L)
            nameBookEntity3.property("coverNeedUpload", null, null, 1).id(30, 1315205699612780017L)
            nameBookEntity3.property("coverColor", null, null, 9).id(31, 1606279790202794762L)
            nameBookEntity3.property("coverTextColor", null, null, 9).id(32, 4975237104057618586L)
            val nameShowCoverText = nameBookEntity3.property("showCoverText", null, null, 1)
            nameShowCoverText.id(33, 5535130630946551566L)
            nameShowCoverText.flags(2)
            val nameGroupId = nameBookEntity3.property("groupId", "GroupEntity", "group", 11)
            nameGroupId.id(13, 5338554225229270598L)
            nameGroupId.flags(1544)
            nameGroupId.indexId(3, 3162832665418640843L)
            nameBookEntity3.entityDone()
            val nameCharacterEntity4 = this.entity("CharacterEntity")
            nameCharacterEntity4.id(4, 2773211009739997841)
            nameCharacterEntity4.lastPropertyId(22, 1782786262794701885)
            nameCharacterEntity4.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameIdId5 = nameCharacterEntity4.property("id", null, null, 6)
            nameIdId5.id(1, 940102159294645580L)
            nameIdId5.flags(1)
            nameCharacterEntity4.property("uuid", null, null, 9).id(7, 8261520660812602139L)
            nameCharacterEntity4.property("name", null, null, 9).id(2, 2563172365336683704L)
            nameCharacterEntity4.property("searchName", null, null, 9).id(11, 4962593749863567978L)
            nameCharacterEntity4.property("descripton", null, null, 9).id(3, 8221052418040226391L)
            nameCharacterEntity4.property("searchDescripton", null, null, 9).id(12, 4618820321585570258L)
            nameCharacterEntity4.property("biography", null, null, 9).id(10, 7087373007511978592L)
            nameCharacterEntity4.property("searchBiography", null, null, 9).id(13, 222421623921057708L)
            nameCharacterEntity4.property("imagePath", null, null, 9).id(4, 7120480509293731034L)
            nameCharacterEntity4.property("imageUuid", null, null, 9).id(19, 221049356713266845L)
            nameCharacterEntity4.property("imageUrl", null, null, 9).id(20, 8958131311441636066L)
            nameCharacterEntity4.property("imageNeedUpload", null, null, 1).id(21, 3756764057873019880L)
            nameCharacterEntity4.property("order", null, null, 5).id(5, 368841038270763219L)
            nameCharacterEntity4.property("createTimestamp", null, null, 6).id(8, 5445185493031410035L)
            nameCharacterEntity4.property("editTimestamp", null, null, 6).id(9, 7146735646694632496L)
            nameCharacterEntity4.property("bookUuid", null, null, 9).id(14, 3929431419874490691L)
            nameCharacterEntity4.property("isGroupShared", null, null, 1).id(18, 8590743872592912662L)
            nameCharacterEntity4.property("isDeleted", null, null, 1).id(16, 109855523551031005L)
            nameCharacterEntity4.property("needToUpload", null, null, 1).id(22, 1782786262794701885L)
            val nameBookId2 = nameCharacterEntity4.property("bookId", "BookEntity", "book", 11)
            nameBookId2.id(6, 7944275244327168811L)
            nameBookId2.flags(1544)
            nameBookId2.indexId(4, 5664178513984705061L)
            nameCharacterEntity4.entityDone()
            val nameCharacterPictureEntity5 =
                this.entity("CharacterPictureEntity")
            // Declaration order need not follow entity ids. This entity is id 14 but sits between
            // ids 4 and 5. Only the ids and uids must stay stable.
            nameCharacterPictureEntity5.id(14, 6536812051274400595)
            nameCharacterPictureEntity5.lastPropertyId(13, 5268266460836471390)
            nameCharacterPictureEntity5.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameIdId6 = nameCharacterPictureEntity5.property("id", null, null, 6)
            nameIdId6.id(1, 7313600438669663501L)
            nameIdId6.flags(1)
            nameCharacterPictureEntity5.property("uuid", null, null, 9).id(3, 82043809424666053L)
            nameCharacterPictureEntity5.property("description", null, null, 9).id(4, 5719895096745045820L)
            nameCharacterPictureEntity5.property("imagePath", null, null, 9).id(12, 3963889308467859235L)
            nameCharacterPictureEntity5.property("imageUrl", null, null, 9).id(6, 7816956375579812656L)
            nameCharacterPictureEntity5.property("imageUuid", null, null, 9).id(5, 7563965450289428097L)
            nameCharacterPictureEntity5.property("imageNeedUpload", null, null, 1).id(13, 5268266460836471390L)
            nameCharacterPictureEntity5.property("characterUuid", null, null, 9).id(7, 5503661275070335012L)
            nameCharacterPictureEntity5.property("createTimestamp", null, null, 6).id(11, 449541827564990656L)
            nameCharacterPictureEntity5.property("editTimestamp", null, null, 6).id(2, 5979877125661763216L)
            nameCharacterPictureEntity5.property("isDeleted", null, null, 1).id(8, 3598137035757116839L)
            nameCharacterPictureEntity5.property("needToUpload", null, null, 1).id(9, 734237220690547872L)
            val nameCharacterId2 = nameCharacterPictureEntity5.property("characterId", "CharacterEntity", "character", 11)
            nameCharacterId2.id(10, 2802999569286481498L)
            nameCharacterId2.flags(1544)
            nameCharacterId2.indexId(21, 1337534272114129092L)
            nameCharacterPictureEntity5.entityDone()
            val nameGroupEntity6 = this.entity("GroupEntity")
            nameGroupEntity6.id(5, 7095201690207038850)
            nameGroupEntity6.lastPropertyId(9, 7018256034986286291)
            val nameIdId8 = nameGroupEntity6.property("id", null, null, 6)
            nameIdId8.id(1, 481525331656721763L)
            nameIdId8.flags(129)
            nameGroupEntity6.property("uuid", null, null, 9).id(4, 2640929668594767429L)
            val nameName = nameGroupEntity6.property("name", null, null, 9)
            nameName.id(2, 2821640141298134863L)
            nameName.flags(2080)
            nameName.indexId(15, 402676164408319336L)
            nameGroupEntity6.property("order", null, null, 5).id(3, 956967004012654593L)
            nameGroupEntity6.property("createTimestamp", null, null, 6).id(5, 1782773620335736253L)
            nameGroupEntity6.property("editTimestamp", null, null, 6).id(6, 9021450541130475784L)
            nameGroupEntity6.property("isDeleted", null, null, 1).id(7, 4687669492812150870L)
            nameGroupEntity6.property("needToUpload", null, null, 1).id(8, 8460141053009301089L)
            nameGroupEntity6.property("expanded", null, null, 1).id(9, 7018256034986286291L)
            nameGroupEntity6.entityDone()
            val nameNoteEntity7 = this.entity("NoteEntity")
            nameNoteEntity7.id(6, 3430479307378063080)
            nameNoteEntity7.lastPropertyId(17, 5931214064139592309)
            nameNoteEntity7.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameIdId9 = nameNoteEntity7.property("id", null, null, 6)
            nameIdId9.id(1, 4391617772165279900L)
            nameIdId9.flags(1)
            nameNoteEntity7.property("uuid", null, null, 9).id(8, 5608034422262762703L)
            nameNoteEntity7.property("typeId", null, null, 5).id(2, 7176456392547541417L)
            nameNoteEntity7.property("text", null, null, 9).id(3, 6137900635888659234L)
            nameNoteEntity7.property("searchText", null, null, 9).id(11, 4283058996579467405L)
            nameNoteEntity7.property("filePath", null, null, 9).id(4, 7569816638129225630L)
            nameNoteEntity7.property("fileName", null, null, 9).id(10, 7722788019634122081L)
            nameNoteEntity7.property("fileUuid", null, null, 9).id(14, 8238246708675451948L)
            nameNoteEntity7.property("fileUrl", null, null, 9).id(15, 2478934925462904913L)
            nameNoteEntity7.property("fileNeedUpload", null, null, 1).id(16, 3773903089627627739L)
            nameNoteEntity7.property("createTimestamp", null, null, 6).id(5, 8604752393468476148L)
            nameNoteEntity7.property("editTimestamp", null, null, 6).id(9, 8744351030390319224L)
            nameNoteEntity7.property("bookUuid", null, null, 9).id(12, 8011438804456525916L)
            nameNoteEntity7.property("isDeleted", null, null, 1).id(13, 4230186462843939695L)
            nameNoteEntity7.property("needToUpload", null, null, 1).id(17, 5931214064139592309L)
            val nameBookId3 = nameNoteEntity7.property("bookId", "BookEntity", "book", 11)
            nameBookId3.id(7, 6774568921513342416L)
            nameBookId3.flags(1544)
            nameBookId3.indexId(5, 8520133267790162403L)
            // attaches the model's single relation builder to the note entity
            nameNoteEntity7.a()
            nameNoteEntity7.f()
            nameNoteEntity7.n = cq.g_2(nameNoteEntity7.c as dq.a_2)
            nameNoteEntity7.entityDone()
            val nameNoteTagEntity8 = this.entity("NoteTagEntity")
            nameNoteTagEntity8.id(7, 5144061221217911493)
            nameNoteTagEntity8.lastPropertyId(6, 4128439732044640600)
            val nameIdId10 = nameNoteTagEntity8.property("id", null, null, 6)
            nameIdId10.id(1, 1642800199358068443L)
            nameIdId10.flags(1)
            val nameName2 = nameNoteTagEntity8.property("name", null, null, 9)
            nameName2.id(2, 1993965573561514476L)
            nameName2.flags(2080)
            nameName2.indexId(6, 8040158782517744355L)
            nameNoteTagEntity8.entityDone()
            val namePersonalityFeatureEntity9 = this.entity("PersonalityFeatureEntity")
            namePersonalityFeatureEntity9.id(8, 4778857395582457546)
            namePersonalityFeatureEntity9.lastPropertyId(11, 354994762090610336)
            namePersonalityFeatureEntity9.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameIdId1 = namePersonalityFeatureEntity9.property("id", null, null, 6)
            nameIdId1.id(1, 8678643356877727491L)
            nameIdId1.flags(1)
            namePersonalityFeatureEntity9.property("uuid", null, null, 9).id(5, 3992269606118624934L)
            namePersonalityFeatureEntity9.property("text", null, null, 9).id(2, 5165627147450244775L)
            namePersonalityFeatureEntity9.property("createTimestamp", null, null, 6).id(6, 4945532676252955197L)
            namePersonalityFeatureEntity9.property("editTimestamp", null, null, 6).id(7, 5299343608747742311L)
            namePersonalityFeatureEntity9.property("personalityFeatureTypeUuid", null, null, 9).id(8, 3022969054113534161L)
            namePersonalityFeatureEntity9.property("characterUuid", null, null, 9).id(9, 143420718224281764L)
            namePersonalityFeatureEntity9.property("isDeleted", null, null, 1).id(10, 5673282488392180641L)
            namePersonalityFeatureEntity9.property("needToUpload", null, null, 1).id(11, 354994762090610336L)
            val nameTypeId1 = namePersonalityFeatureEntity9.property("typeId", "PersonalityFeatureTypeEntity", "type", 11)
            nameTypeId1.id(3, 6820802679016691515L)
            nameTypeId1.flags(1544)
            nameTypeId1.indexId(7, 8220638205088345505L)
            val nameCharacterId1 = namePersonalityFeatureEntity9.property("characterId", "CharacterEntity", "character", 11)
            nameCharacterId1.id(4, 6777426075080015526L)
            nameCharacterId1.flags(1544)
            nameCharacterId1.indexId(8, 1723584758097395188L)
            namePersonalityFeatureEntity9.entityDone()
            val namePersonalityFeatureTypeEntity10 = this.entity("PersonalityFeatureTypeEntity")
            namePersonalityFeatureTypeEntity10.id(9, 4000456067374549884)
            namePersonalityFeatureTypeEntity10.lastPropertyId(11, 8482744076201008735)
            val idNameUuidId = namePersonalityFeatureTypeEntity10.property("id", null, null, 6)
            idNameUuidId.id(1, 4887509947815790362L)
            idNameUuidId.flags(129)
            namePersonalityFeatureTypeEntity10.property("uuid", null, null, 9).id(5, 916521848959290276L)
            val nameName1 = namePersonalityFeatureTypeEntity10.property("name", null, null, 9)
            nameName1.id(2, 8218488288250450855L)
            nameName1.flags(2080)
            nameName1.indexId(13, 6972862870597149053L)
            val typeTypeId11 = namePersonalityFeatureTypeEntity10.property("type", null, null, 6)
            typeTypeId11.id(11, 8482744076201008735L)
            // Flag 2 is not-null. RelationFeatureTypeEntity's "type" has no flag, so the two
            // stores may hold different values for a missing type.
            typeTypeId11.flags(2)
            namePersonalityFeatureTypeEntity10.property("system", null, null, 1).id(4, 8953659768715422665L)
            namePersonalityFeatureTypeEntity10.property("required", null, null, 1).id(3, 8663029326500033797L)
            namePersonalityFeatureTypeEntity10.property("createTimestamp", null, null, 6).id(6, 7285986312683773646L)
            namePersonalityFeatureTypeEntity10.property("editTimestamp", null, null, 6).id(7, 8607561066396863301L)
            namePersonalityFeatureTypeEntity10.property("isDeleted", null, null, 1).id(8, 1479939440977568691L)
            namePersonalityFeatureTypeEntity10.property("needSyncDeletedStatus", null, null, 1).id(9, 4968790778680261363L)
            namePersonalityFeatureTypeEntity10.property("needToUpload", null, null, 1).id(10, 8990907431523194343L)
            namePersonalityFeatureTypeEntity10.entityDone()
            val nameIdId3 = this.entity("RelationFeatureEntity")
            nameIdId3.id(12, 5889530861118082921)
            nameIdId3.lastPropertyId(14, 7280294011828472679)
            nameIdId3.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameIdId11 = nameIdId3.property("id", null, null, 6)
            nameIdId11.id(1, 5943939878476899659L)
            nameIdId11.flags(1)
            nameIdId3.property("uuid", null, null, 9).id(2, 876874839178140900L)
            nameIdId3.property("createTimestamp", null, null, 6).id(3, 5168398976337547810L)
            nameIdId3.property("editTimestamp", null, null, 6).id(4, 5118085488608664607L)
            nameIdId3.property("sourceUuid", null, null, 9).id(5, 2339079245176332164L)
            nameIdId3.property("destinationUuid", null, null, 9).id(6, 582697835345016604L)
            nameIdId3.property("relationFeatureTypeUuid", null, null, 9).id(7, 6937555020795379380L)
            nameIdId3.property("comment", null, null, 9).id(12, 2558000340419799552L)
            nameIdId3.property("isDeleted", null, null, 1).id(8, 6507839294240470106L)
            nameIdId3.property("isTwoSided", null, null, 1).id(13, 931050908917916055L)
            nameIdId3.property("needToUpload", null, null, 1).id(14, 7280294011828472679L)
            val typeSourceIdDestinationId = nameIdId3.property("typeId", "RelationFeatureTypeEntity", "type", 11)
            typeSourceIdDestinationId.id(9, 5696705158741337701L)
            typeSourceIdDestinationId.flags(1544)
            typeSourceIdDestinationId.indexId(17, 1232077996794912644L)
            // Both relations point at CharacterEntity. They are told apart by relation name and
            // each has its own index (18 and 19), so neither can be dropped without removing that
            // index too.
            val nameSourceId1 = nameIdId3.property("sourceId", "CharacterEntity", "source", 11)
            nameSourceId1.id(10, 7104560950512205363L)
            nameSourceId1.flags(1544)
            nameSourceId1.indexId(18, 3297246570154556877L)
            val nameDestinationId1 = nameIdId3.property("destinationId", "CharacterEntity", "destination", 11)
            nameDestinationId1.id(11, 4172145567189804367L)
            nameDestinationId1.flags(1544)
            nameDestinationId1.indexId(19, 8962514159037387697L)
            nameIdId3.entityDone()
            val nameIdId4 = this.entity("RelationFeatureTypeEntity")
            nameIdId4.id(13, 3451817998870640201)
            nameIdId4.lastPropertyId(11, 3728579495950537490)
            val idNameTypeId = nameIdId4.property("id", null, null, 6)
            idNameTypeId.id(1, 3952334297175732656L)
            idNameTypeId.flags(129)
            nameIdId4.property("uuid", null, null, 9).id(2, 9087272560808314462L)
            val nameName3 = nameIdId4.property("name", null, null, 9)
            nameName3.id(3, 6805586970147624477L)
            nameName3.flags(2080)
            nameName3.indexId(20, 5377821718519869118L)
            val typeType1ColorSystem = nameIdId4.property("type", null, null, 6)
            typeType1ColorSystem.id(11, 3728579495950537490L)
            nameIdId4.property("color", null, null, 5).id(7, 660581138667934015L)
            nameIdId4.property("system", null, null, 1).id(8, 8869783999003458657L)
            nameIdId4.property("createTimestamp", null, null, 6).id(4, 8870119151948474455L)
            nameIdId4.property("editTimestamp", null, null, 6).id(5, 4113080829819435882L)
            nameIdId4.property("isDeleted", null, null, 1).id(6, 8965834627081393158L)
            nameIdId4.property("needSyncDeletedStatus", null, null, 1).id(9, 7368886018580535285L)
            nameIdId4.property("needToUpload", null, null, 1).id(10, 5812710708814366289L)
            nameIdId4.entityDone()
            val nameId1 = this.entity("SceneEntity")
            nameId1.id(10, 5266074599812680340)
            nameId1.lastPropertyId(16, 7854351675012791961)
            nameId1.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameId3 = nameId1.property("id", null, null, 6)
            nameId3.id(1, 5795370015623976528L)
            nameId3.flags(1)
            nameId1.property("uuid", null, null, 9).id(9, 306901687510647144L)
            nameId1.property("name", null, null, 9).id(2, 5385381308472760948L)
            nameId1.property("searchName", null, null, 9).id(11, 3934926809448014546L)
            nameId1.property("text", null, null, 9).id(3, 8771023680916322580L)
            nameId1.property("searchText", null, null, 9).id(12, 2223518317541534121L)
            nameId1.property("order", null, null, 5).id(4, 5292366733500491297L)
            nameId1.property("wordCount", null, null, 5).id(10, 8342622111012984954L)
            nameId1.property("createTimestamp", null, null, 6).id(5, 8635702089212471411L)
            nameId1.property("editTimestamp", null, null, 6).id(6, 7253462697127955873L)
            nameId1.property("bookUuid", null, null, 9).id(13, 7845781809984252688L)
            nameId1.property("sceneTagUuid", null, null, 9).id(14, 4467808609174771039L)
            nameId1.property("isDeleted", null, null, 1).id(15, 6918611902386687827L)
            nameId1.property("needToUpload", null, null, 1).id(16, 7854351675012791961L)
            val nameTagId = nameId1.property("tagId", "SceneTagEntity", "tag", 11)
            nameTagId.id(7, 8217935375747960450L)
            nameTagId.flags(1544)
            nameTagId.indexId(9, 2342203449049684155L)
            val nameBookId = nameId1.property("bookId", "BookEntity", "book", 11)
            nameBookId.id(8, 5511932179340036284L)
            nameBookId.flags(1544)
            nameBookId.indexId(10, 2659932705438545939L)
            nameId1.entityDone()
            val nameId2 = this.entity("SceneTagEntity")
            nameId2.id(11, 1798719944417003188)
            nameId2.lastPropertyId(9, 8645053455685770479)
            val id = nameId2.property("id", null, null, 6)
            id.id(1, 1307524325052492686L)
            id.flags(1)
            nameId2.property("uuid", null, null, 9).id(4, 5078870956679338167L)
            val name = nameId2.property("name", null, null, 9)
            name.id(2, 130922864133781943L)
            name.flags(2080)
            name.indexId(14, 1736967375599685804L)
            nameId2.property("color", null, null, 5).id(3, 8780036736588654282L)
            nameId2.property("createTimestamp", null, null, 6).id(5, 8520807627606623874L)
            nameId2.property("editTimestamp", null, null, 6).id(6, 2272217471030479127L)
            nameId2.property("editable", null, null, 1).id(7, 478210015330242401L)
            nameId2.property("isDeleted", null, null, 1).id(8, 5812939014062382162L)
            nameId2.property("needToUpload", null, null, 1).id(9, 8645053455685770479L)
            nameId2.entityDone()
            val nameIdId12 = this.entity("WorldEntity")
            nameIdId12.id(19, 2723103939788489962)
            nameIdId12.lastPropertyId(10, 820327784885727419)
            nameIdId12.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameIdId13 = nameIdId12.property("id", null, null, 6)
            nameIdId13.id(1, 2367937472218021257L)
            nameIdId13.flags(1)
            nameIdId12.property("uuid", null, null, 9).id(2, 1518065946889189278L)
            nameIdId12.property("bookUuid", null, null, 9).id(3, 2560169872465229057L)
            nameIdId12.property("groupUuid", null, null, 9).id(4, 6771461889055716108L)
            nameIdId12.property("createTimestamp", null, null, 6).id(5, 7074359010017186531L)
            nameIdId12.property("editTimestamp", null, null, 6).id(6, 6477819625859539156L)
            nameIdId12.property("isDeleted", null, null, 1).id(7, 1906668843564837429L)
            nameIdId12.property("needToUpload", null, null, 1).id(8, 4777917885914791203L)
            val nameBookId4 = nameIdId12.property("bookId", "BookEntity", "book", 11)
            nameBookId4.id(9, 5670017252098454846L)
            nameBookId4.flags(1544)
            nameBookId4.indexId(27, 8685576659471189732L)
            val nameGroupId1 = nameIdId12.property("groupId", "GroupEntity", "group", 11)
            nameGroupId1.id(10, 820327784885727419L)
            nameGroupId1.flags(1544)
            nameGroupId1.indexId(28, 7973771473357809315L)
            nameIdId12.entityDone()
            val nameWorldFeatureEntity1 =
                this.entity("WorldFeatureEntity")
            nameWorldFeatureEntity1.id(20, 8129550217215611258)
            nameWorldFeatureEntity1.lastPropertyId(12, 4844447608008899815)
            nameWorldFeatureEntity1.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameIdId14 = nameWorldFeatureEntity1.property("id", null, null, 6)
            nameIdId14.id(1, 4534039745297157808L)
            nameIdId14.flags(1)
            nameWorldFeatureEntity1.property("uuid", null, null, 9).id(2, 3288788621161491452L)
            nameWorldFeatureEntity1.property("title", null, null, 9).id(3, 8094369291519294109L)
            nameWorldFeatureEntity1.property("createTimestamp", null, null, 6).id(4, 6423984399071746412L)
            nameWorldFeatureEntity1.property("editTimestamp", null, null, 6).id(5, 3680861207915169799L)
            nameWorldFeatureEntity1.property("worldUuid", null, null, 9).id(6, 5790182272076144775L)
            nameWorldFeatureEntity1.property("type", null, null, 5).id(10, 4653919307023244031L)
            nameWorldFeatureEntity1.property("order", null, null, 5).id(11, 7184771126379299273L)
            nameWorldFeatureEntity1.property("isHidden", null, null, 1).id(12, 4844447608008899815L)
            nameWorldFeatureEntity1.property("isDeleted", null, null, 1).id(7, 7913294853599234949L)
            nameWorldFeatureEntity1.property("needToUpload", null, null, 1).id(8, 2900567504725966625L)
            val nameWorldId = nameWorldFeatureEntity1.property("worldId", "WorldEntity", "world", 11)
            nameWorldId.id(9, 5256507043320980190L)
            nameWorldId.flags(1544)
            nameWorldId.indexId(29, 1392489530020084641L)
            nameWorldFeatureEntity1.entityDone()
            val nameIdId15 = this.entity("WorldFeatureSectionElementEntity")
            nameIdId15.id(21, 3333823020666877213)
            nameIdId15.lastPropertyId(15, 6593602143256852325)
            nameIdId15.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameIdId16 = nameIdId15.property("id", null, null, 6)
            nameIdId16.id(1, 6032180532410921799L)
            nameIdId16.flags(1)
            nameIdId15.property("uuid", null, null, 9).id(2, 646771284043100533L)
            nameIdId15.property("value", null, null, 9).id(12, 7659219880421361974L)
            nameIdId15.property("worldFeatureSectionUuid", null, null, 9).id(6, 3132793837609869112L)
            nameIdId15.property("order", null, null, 5).id(10, 1381042896801781078L)
            nameIdId15.property("type", null, null, 5).id(11, 1730217903159971567L)
            nameIdId15.property("imagePath", null, null, 9).id(13, 7338904446197976350L)
            nameIdId15.property("imageNeedUpload", null, null, 1).id(15, 6593602143256852325L)
            nameIdId15.property("createTimestamp", null, null, 6).id(4, 5007459143830361205L)
            nameIdId15.property("editTimestamp", null, null, 6).id(5, 1780259760254728267L)
            nameIdId15.property("isDeleted", null, null, 1).id(7, 6657648631515875326L)
            nameIdId15.property("needToUpload", null, null, 1).id(8, 5961149975408400392L)
            val nameWorldFeatureSectionId = nameIdId15.property("worldFeatureSectionId", "WorldFeatureSectionEntity", "worldFeatureSection", 11)
            nameWorldFeatureSectionId.id(9, 455966628957806407L)
            nameWorldFeatureSectionId.flags(1544)
            nameWorldFeatureSectionId.indexId(30, 3599972385071589368L)
            nameIdId15.entityDone()
            val nameId4 = this.entity("WorldFeatureSectionEntity")
            // This entity's id and uid, and the index on worldFeatureId, are the values
            // lastEntityId and lastIndexId at the top refer to.
            nameId4.id(22, 8679100113870398391)
            nameId4.lastPropertyId(11, 910345244353788405)
            nameId4.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR)
            val nameIdId17 = nameId4.property("id", null, null, 6)
            nameIdId17.id(1, 8755939098473141259L)
            nameIdId17.flags(1)
            nameId4.property("uuid", null, null, 9).id(2, 1003658141629650988L)
            nameId4.property("title", null, null, 9).id(3, 5483637899716823131L)
            nameId4.property("worldFeatureUuid", null, null, 9).id(6, 8279925625844166685L)
            nameId4.property("type", null, null, 5).id(10, 8864353524605825530L)
            nameId4.property("order", null, null, 5).id(11, 910345244353788405L)
            nameId4.property("isDeleted", null, null, 1).id(7, 7311876928634913999L)
            nameId4.property("needToUpload", null, null, 1).id(8, 7358321908129117044L)
            nameId4.property("createTimestamp", null, null, 6).id(4, 7769370026770631955L)
            nameId4.property("editTimestamp", null, null, 6).id(5, 4021067395963309596L)
            val nameWorldFeatureId1 = nameId4.property("worldFeatureId", "WorldFeatureEntity", "worldFeature", 11)
            nameWorldFeatureId1.id(9, 5540408079193358970L)
            nameWorldFeatureId1.flags(1544)
            nameWorldFeatureId1.indexId(31, 736826748543684916L)
            nameId4.entityDone()
        }.build()
        // Every entity in the model needs its generated info registered here: 18 entities are
        // declared above and 18 are registered below. A model entity without info, or info whose
        // ids differ from the model, makes the build fail.
        val boxStoreBuilder = BoxStoreBuilder(model)
        boxStoreBuilder.entity(AppearanceFeatureEntityInfo.entityInfo)
        boxStoreBuilder.entity(AppearanceFeatureTypeEntityInfo.entityInfo)
        boxStoreBuilder.entity(BookEntityMeta.INSTANCE)
        boxStoreBuilder.entity(CharacterEntityMeta.INSTANCE)
        boxStoreBuilder.entity(CharacterPictureEntityMeta.INSTANCE)
        boxStoreBuilder.entity(GroupEntityMeta.INSTANCE)
        boxStoreBuilder.entity(NoteEntityMeta.INSTANCE)
        boxStoreBuilder.entity(NoteTagEntityMeta.INSTANCE)
        boxStoreBuilder.entity(PersonalityFeatureEntityMeta.INSTANCE)
        boxStoreBuilder.entity(PersonalityFeatureTypeEntity2.INSTANCE)
        boxStoreBuilder.entity(RelationFeatureEntity2.INSTANCE)
        boxStoreBuilder.entity(RelationFeatureTypeEntity2.INSTANCE)
        boxStoreBuilder.entity(SceneEntity2.INSTANCE)
        boxStoreBuilder.entity(SceneTagEntity2.INSTANCE)
        boxStoreBuilder.entity(WorldEntity2.INSTANCE)
        boxStoreBuilder.entity(WorldFeatureEntity2.INSTANCE)
        boxStoreBuilder.entity(WorldFeatureSectionElementEntity2.INSTANCE)
        boxStoreBuilder.entity(WorldFeatureSectionEntityInfo.entityInfo)
        val androidContext = scope.androidContext()
        // 2097152 KB = 2048 MB = 2 GiB. Once the store reaches that size, writes that would grow
        // it fail instead of extending the file. maxReaders caps concurrent read transactions at
        // 500, and each thread holding a read transaction counts toward it.
        return boxStoreBuilder
            .androidContext(androidContext)
            .maxSizeInKByte(2097152L)
            .maxReaders(500)
            .build()
    }
}
