/*
 * Builds one Koin module that registers a lazily created singleton for each app class named in the
 * blocks below, all in the root scope and without a name. defineBindings takes each class in turn
 * and pairs it with a numbered factory object. It wraps that pair in a BeanDefinition of kind
 * Singleton, wraps that in a SingleInstanceFactory, and indexes the result on the receiving Module
 * under the exact class. The module value applies this once. Registration order has no effect on
 * resolution, because each object is built on its first request. The opt-in on this line is needed
 * because indexPrimaryType belongs to Koin's internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di3

import app.book.BookDataRemover
import app.book.BookFolderUriUseCase
import app.book.BookSyncUseCase
import app.coroutine.continuation.ContinuationBuffer
import app.coroutine.continuation.ContinuationCache
import app.coroutine.continuation.ContinuationQueue
import app.coroutine.continuation.ContinuationRegistry
import app.coroutine.continuation.ContinuationResolver
import app.coroutine.continuation.ContinuationTokenStore
import app.coroutine2.AddCharacterPicture
import app.coroutine2.DeleteCharacterPicture
import app.coroutine2.GetAllPictures
import app.coroutine2.GetPictureAppearance
import app.coroutine2.SetPictureAppearance
import app.coroutine2.UpdateCharacterPicture
import app.feature.AppearanceSaveUseCase
import app.feature.AppearanceTypeByIdUseCase
import app.feature.AppearanceTypeByNameUseCase
import app.feature.AppearanceTypeSaveUseCase
import app.feature.AppearanceTypeUpdateUseCase
import app.feature.AppearanceUpdateUseCase
import app.feature.CharacterBookUseCase
import app.feature.CharacterRelationsUseCase
import app.feature.ClearCharacters
import app.feature.DeleteAppearanceFeature
import app.feature.DeleteAppearanceType
import app.feature.DeleteCharacter
import app.feature.DeleteCharacterAndBook
import app.feature.DeletePersonality
import app.feature.DeletePersonalityFeatureType
import app.feature.DeletePersonalityType
import app.feature.FindCharacterByUuid
import app.feature.FindPersonalityType
import app.feature.GetAppearanceType
import app.feature.GetCharacter
import app.feature.GroupSharedFilter
import app.feature.HasBookGroup
import app.feature.ImportBookCharacter
import app.feature.InsertPersonalityType
import app.feature.LinkCharacterToBook
import app.feature.LoadPersonalityType
import app.feature.ObserveAppearanceTypes
import app.feature.ObserveCharacter
import app.feature.ObserveCharacterList
import app.feature.ObservePersonalityType
import app.feature.PersonalityTypeFlowUseCase
import app.feature.SavePersonalityFeature
import app.feature.UpdatePersonalityFeature
import app.feature.WatchCharacter
import app.onboarding.GetNewBookOpenedUseCase
import app.onboarding.GetOnboardingSkippedUseCase
import app.onboarding.SetNewBookOpenedUseCase
import app.onboarding.SetOnboardingSkippedUseCase
import app.project.ProjectInitializer
import app.relation.feature.CharacterUsageCounter
import app.relation.feature.RelationFeatureByIdLoader
import app.relation.feature.RelationFeatureByKeyLoader
import app.relation.feature.RelationFeatureDeleter
import app.relation.feature.RelationFeatureLoader
import app.relation.feature.RelationFeatureObserver
import app.relation.feature.RelationFeatureSaver
import app.relation.feature.RelationFeatureUpdater
import app.relation.usecase.CharacterRelationsAction
import app.relation.usecase.RelationClearAction
import app.relation.usecase.RelationDeleteAction
import app.relation.usecase.RelationEnsureTwoSidedAction
import app.relation.usecase.RelationExistsAction
import app.relation.usecase.RelationSaveAction
import app.relation.usecase.RelationSetOneSidedAction
import app.relation.usecase.RelationUnlinkMirrorAction
import app.search2.SearchQueryFifth
import app.search2.SearchQueryFirst
import app.search2.SearchQueryFourth
import app.search2.SearchQuerySecond
import app.search2.SearchQueryThird
import app.usecase.BookGroupChangeUseCase
import app.usecase.BookGroupHasBooksUseCase
import app.usecase.BookGroupUseCase
import app.usecase.BookHasContentUseCase
import app.usecase.BookUseCase
import app.usecase.ClearSceneUseCase
import app.usecase.DeleteBookGroupUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.DeleteSceneUseCase
import app.usecase.GetAllGroupsUseCase
import app.usecase.GetAllScenesUseCase
import app.usecase.GetGroupByNameUseCase
import app.usecase.GetGroupUseCase
import app.usecase.GetSceneListUseCase
import app.usecase.LibraryUseCase
import app.usecase.ObserveBookGroupsUseCase
import app.usecase.ObserveBookUseCase
import app.usecase.ObserveLibraryUseCase
import app.usecase.SaveBookGroupUseCase
import app.usecase.SaveSceneTagUseCase
import app.usecase.SaveSceneUseCase
import app.usecase.SaveSchemeUseCase
import app.usecase.SceneSaveUseCase
import app.usecase.SceneTagUseCase
import app.usecase.SceneUseCase
import app.usecase.UpdateGroupExpansionUseCase
import app.usecase.UpdateScenePositionUseCase
import app.usecase2.AdTimestampSource
import app.usecase2.ConfirmRegistration
import app.usecase2.ConfirmationCodeSource
import app.usecase2.DeleteProfile
import app.usecase2.GetGalleryPopupShown
import app.usecase2.GetSubscriptionsGalleryPopupShown
import app.usecase2.GetLanguage
import app.usecase2.HistoryDataSource
import app.usecase2.IsAdExpired
import app.usecase2.MarkSurveyCompleted
import app.usecase2.ObserveLibraryAppearance
import app.usecase2.PlaybackDataSource
import app.usecase2.SaveAdTimestamp
import app.usecase2.SetAppTheme
import app.usecase2.SetGalleryPopupShown
import app.usecase2.SetSubscriptionsGalleryPopupShown
import app.usecase2.SetLanguage
import app.usecase2.SetLibraryAppearance
import app.usecase2.SetUserTag
import app.usecase2.SetVibrationEnabled
import app.usecase2.SettingsStore
import app.usecase2.SignOut
import app.usecase2.StartupConfigSource
import app.usecase2.StartupConfigStore
import app.usecase2.SurveyStateSource
import app.usecase2.ThemeSource
import app.usecase2.VerifyConfirmationCode
import app.world.ElementPositionUpdater
import app.world.FeatureBatchSaver
import app.world.FeatureCounter
import app.world.FeatureCreator
import app.world.FeatureFetcher
import app.world.FeatureListLoader
import app.world.FeatureLoader
import app.world.FeaturePositionUpdater
import app.world.FeatureRemover
import app.world.FeatureSaver
import app.world.SectionCreator
import app.world.SectionDeleter
import app.world.SectionElementCreator
import app.world.SectionElementDeleter
import app.world.SectionElementSaver
import app.world.SectionPositionUpdater
import app.world.SectionSaver
import app.world.WorldByParamsLoader
import auth.ClearSessionUseCase
import auth.ConfirmEmailUseCase
import auth.FirebaseAuthUseCase
import auth.GetAuthStateUseCase
import auth.RequestCodeUseCase
import auth.SaveTokensUseCase
import note.usecase.DeleteNoteUseCase
import note.usecase.LoadNoteUseCase
import note.usecase.LoadNotesByBookUseCase
import note.usecase.NoteIdUseCase
import note.usecase.SaveNoteUseCase
import note.usecase.SaveNotesUseCase
import note.usecase.SearchNotesUseCase
import note.usecase.UpdateNoteUseCase
import note.usecase.UpdateNotesUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * apply runs defineBindings on the new Module before the value is assigned, so any read of module
 * sees every registration below already applied. As a top-level val, it is built once, when this
 * file's properties are first initialized.
 */
val module = Module().apply {
    // defineBindings runs inside apply, so the new Module is its receiver and every
    // indexPrimaryType call below writes into that Module.
    defineBindings()
}

// Registers each definition as a singleton, keyed by its class.
fun Module.defineBindings() {
    // Each run block keeps factory, qualifier and beanDefinition to itself, so every block can
    // reuse the same local names. A plain run does not rebind this, so this inside the block is
    // still the Module receiver of defineBindings.
    run {
        // The factory object is passed where BeanDefinition expects a Definition, Koin's function
        // type from a Scope and its parameters to the instance, so every factory class used here
        // must be usable as that function type. The number is handed to the class unchanged, and
        // its meaning is defined in that class.
        val factory = ServiceDefinitions(23)
        // BeanDefinition's first parameter is the scope qualifier, so this value places the
        // definition in Koin's root scope rather than in a named scope. Qualifiers built from
        // equal strings compare equal, so creating a new one in each block does not split the
        // definitions across scopes.
        val qualifier = named("_root_")

        // Across all blocks only the class literal and the factory change in this call. The
        // qualifier comes from the same call each time, the third argument is always null, and the
        // kind is always Kind.Singleton.
        val beanDefinition = BeanDefinition(
            qualifier,
            BookFolderUriUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        // indexPrimaryType stores the factory in the module's mappings under a key built from
        // BookFolderUriUseCase, the null name and the root scope qualifier. No secondary types are
        // passed, so a request for a supertype or interface of the class does not find this entry.
        // SingleInstanceFactory builds the object on the first get and returns that same object
        // afterwards.
        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // Across this function, ServiceDefinitions2, FactoryGroupOne, FactoryGroupTwo,
        // DefinitionFactory and SecondDefinitionFactory each take every number from 0 to 29
        // exactly once. ServiceDefinitions takes 23 to 29 and ServiceDefinitions3 takes 0 to 4. No
        // class and number pair repeats, so search for a pair before you reuse it in a new block.
        val factory = ServiceDefinitions2(5)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ObserveLibraryUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        // This entry is keyed by ObserveLibraryUseCase alone. A consumer must ask for that exact
        // class, and the factory object plays no part in the key.
        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ServiceDefinitions2 appears here with 17 and then 29, and its run from 0 to 28 comes
        // later. The numbers do not follow block order, so find a pair by searching for it rather
        // than by its position.
        val factory = ServiceDefinitions2(17)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            BookSyncUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ClearCharacters comes from app.feature, while the neighbouring blocks register classes
        // from app.book and app.usecase. Blocks are not grouped by package, so the package does
        // not tell you where a class is registered.
        val factory = ServiceDefinitions2(29)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ClearCharacters::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // FactoryGroupOne first appears with 0, 12 and 24 for the book group classes. Its other
        // numbers come later, and 4 and 26 wait until the ad timestamp blocks near the end.
        val factory = FactoryGroupOne(0)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ObserveBookGroupsUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        // Removing a block like this one does not break the build of the module. The failure
        // appears only when code asks for the class, and Koin then reports that no definition
        // exists for it.
        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // BookGroupChangeUseCase takes 12, which sits between SaveNoteUseCase at 11 and
        // SaveNotesUseCase at 13 in FactoryGroupOne's numbering, although those two note classes
        // are registered much further down.
        val factory = FactoryGroupOne(12)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            BookGroupChangeUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // SaveBookGroupUseCase holds FactoryGroupOne's 24. The numbers 23 and 25 belong to
        // PlaybackDataSource and MarkSurveyCompleted, both registered later.
        val factory = FactoryGroupOne(24)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SaveBookGroupUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // FactoryGroupTwo starts with 6 here and 19 in the next block. Its numbers 0 to 5 and 8 to
        // 17 come in a later run, and 7, 18 and 29 come only near the end.
        val factory = FactoryGroupTwo(6)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetGroupByNameUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // GetGroupUseCase and GetGroupByNameUseCase are separate classes with separate keys, so
        // resolving one never returns the other's singleton.
        val factory = FactoryGroupTwo(19)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetGroupUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // DefinitionFactory appears here with 1, later with 9 and 21, and then with 0, 6, 17 and
        // 28 for other classes, before the long run that fills its remaining numbers.
        val factory = DefinitionFactory(1)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            BookGroupUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        // If another block indexed BookGroupUseCase again with the same root scope and null name,
        // both would map to the same key in this module's mappings, so only one factory could
        // answer requests for that class.
        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // BookUseCase takes FactoryGroupOne's 15. The numbers 14 and 16 belong to
        // DeleteNoteUseCase and UpdateNotesUseCase, registered much later.
        val factory = FactoryGroupOne(15)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            BookUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // DeleteBookUseCase here and DeleteBookGroupUseCase in the next block are different
        // classes, and each gets its own DefinitionFactory number, 9 and 21.
        val factory = DefinitionFactory(9)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeleteBookUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(21)
        val qualifier = named("_root_")

        // Kind.Singleton only labels the definition. The caching comes from the
        // SingleInstanceFactory wrapper below, so changing one without the other leaves the label
        // and the behaviour out of step.
        val beanDefinition = BeanDefinition(
            qualifier,
            DeleteBookGroupUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // SecondDefinitionFactory appears with 3, 15 and 27 first, then with 9 and 20. Its run
        // from 0 upward comes near the end and skips those five numbers.
        val factory = SecondDefinitionFactory(3)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ObserveBookUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // GetLanguage and SetLanguage in the next block are registered apart, with 15 and 27. Each
        // is a singleton, so every consumer in one Koin application shares the same instance of
        // each.
        val factory = SecondDefinitionFactory(15)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetLanguage::class,
            null,
            factory,
            Kind.Singleton
        )

        // If the factory throws while it builds the object, SingleInstanceFactory stores no value,
        // so a later request for the class tries to build it again.
        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(27)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SetLanguage::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // From here, ServiceDefinitions2 climbs from 0 and skips 1, 5, 12, 17 and 23. The numbers
        // 5 and 17 are used above, and 1, 12 and 23 go to ContinuationRegistry,
        // AppearanceTypeByIdUseCase and LoadPersonalityType further down.
        val factory = ServiceDefinitions2(0)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SettingsStore::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // One singleton may need another that is declared later in this function. This works
        // because Koin resolves a definition only when it is first requested, not when
        // indexPrimaryType runs.
        val factory = ServiceDefinitions2(2)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SetVibrationEnabled::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // SetAppTheme takes ServiceDefinitions2's 3. ThemeSource, near the end, is registered
        // separately with SecondDefinitionFactory(22), so the two are different singletons.
        val factory = ServiceDefinitions2(3)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SetAppTheme::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The scene classes in this stretch take ServiceDefinitions2's 4, 6 to 9, 13 to 16 and 18.
        // The numbers 10 and 11 between them go to LibraryUseCase and GetAllGroupsUseCase.
        val factory = ServiceDefinitions2(4)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetSceneListUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // SaveSceneUseCase here and SceneSaveUseCase three blocks down are different classes.
        // Swapping their class literals would pair each class with the other's factory.
        val factory = ServiceDefinitions2(6)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SaveSceneUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // UpdateScenePositionUseCase is keyed only by its own class. A request made with a
        // supertype it may have does not reach it, because no secondary types are given.
        val factory = ServiceDefinitions2(7)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            UpdateScenePositionUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ClearSceneUseCase is created lazily like every entry here. Until something asks for it,
        // only its factory object and wrapper exist in the module.
        val factory = ServiceDefinitions2(8)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ClearSceneUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions2(9)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SceneSaveUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // LibraryUseCase, with 10, and ObserveLibraryUseCase, registered in the second block with
        // ServiceDefinitions2(5), are distinct keys with distinct instances.
        val factory = ServiceDefinitions2(10)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            LibraryUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // GetAllGroupsUseCase takes 11. The next ServiceDefinitions2 number, 12, goes to
        // AppearanceTypeByIdUseCase much further down, not to the next block.
        val factory = ServiceDefinitions2(11)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetAllGroupsUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions2(13)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SceneUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // GetAllScenesUseCase, with 14, and GetSceneListUseCase, with 4, are separate classes, so
        // each has its own singleton even though the names are close.
        val factory = ServiceDefinitions2(14)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetAllScenesUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions2(15)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeleteSceneUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // SceneTagUseCase and SaveSceneTagUseCase take 16 and 18. ServiceDefinitions2's 17 went to
        // BookSyncUseCase in the third block.
        val factory = ServiceDefinitions2(16)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SceneTagUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions2(18)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SaveSceneTagUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The app.feature classes from WatchCharacter through AppearanceUpdateUseCase take
        // ServiceDefinitions2's 19 to 28, except 23, which belongs to LoadPersonalityType further
        // down.
        val factory = ServiceDefinitions2(19)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            WatchCharacter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions2(20)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeleteCharacter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions2(21)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ObserveCharacterList::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // GetCharacter, ObserveCharacter and WatchCharacter are three separate keys. Code that
        // asks for one of them never receives another's singleton.
        val factory = ServiceDefinitions2(22)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetCharacter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions2(24)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ObserveCharacter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions2(25)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            CharacterBookUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // LinkCharacterToBook takes 26. CharacterBookUseCase, one block above, is a different
        // class with its own number, 25.
        val factory = ServiceDefinitions2(26)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            LinkCharacterToBook::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // DeleteCharacterAndBook is a different class from DeleteCharacter two blocks above and
        // from DeleteBookUseCase. Each keeps its own singleton.
        val factory = ServiceDefinitions2(27)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeleteCharacterAndBook::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ServiceDefinitions2(28) ends this run, because 29 went to ClearCharacters near the top.
        val factory = ServiceDefinitions2(28)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            AppearanceUpdateUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ServiceDefinitions3 serves five blocks. The next four take 0 to 3 in order, and 4 goes
        // to RelationFeatureByKeyLoader later.
        val factory = ServiceDefinitions3(0)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            AppearanceSaveUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions3(1)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeleteAppearanceFeature::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions3(2)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SavePersonalityFeature::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions3(3)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            UpdatePersonalityFeature::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ServiceDefinitions resumes at 24 after its single 23 for BookFolderUriUseCase at the
        // top. The next six blocks take 24 to 29 in order.
        val factory = ServiceDefinitions(24)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeletePersonality::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // AppearanceTypeUpdateUseCase differs from AppearanceUpdateUseCase above only by the word
        // Type. They are separate keys, so check the class literal when you edit either block.
        val factory = ServiceDefinitions(25)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            AppearanceTypeUpdateUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions(26)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            AppearanceTypeSaveUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions(27)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeleteAppearanceType::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // InsertPersonalityType and DeletePersonalityType, in the next block, take
        // ServiceDefinitions 28 and 29, which ends that class's numbers.
        val factory = ServiceDefinitions(28)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            InsertPersonalityType::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions(29)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeletePersonalityType::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // DeletePersonalityFeatureType is a third class next to DeletePersonalityType and
        // DeletePersonality. FactoryGroupOne resumes here at 1 and climbs, skipping 4, 12, 15, 24
        // and 26.
        val factory = FactoryGroupOne(1)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeletePersonalityFeatureType::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(2)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ObserveAppearanceTypes::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(3)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            PersonalityTypeFlowUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // Three appearance type lookups are registered apart: AppearanceTypeByNameUseCase with
        // FactoryGroupOne(5), GetAppearanceType with FactoryGroupOne(7), and
        // AppearanceTypeByIdUseCase with ServiceDefinitions2(12).
        val factory = FactoryGroupOne(5)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            AppearanceTypeByNameUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(6)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FindPersonalityType::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(7)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetAppearanceType::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ObservePersonalityType, PersonalityTypeFlowUseCase, FindPersonalityType and
        // LoadPersonalityType are four separate keys, so each is built by its own factory and
        // cached on its own.
        val factory = FactoryGroupOne(8)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ObservePersonalityType::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The note.usecase classes take FactoryGroupOne's 9, 10, 11, 13, 14, 16 and 17.
        // UpdateNoteUseCase and LoadNotesByBookUseCase use DefinitionFactory's 0 and 5 further
        // down.
        val factory = FactoryGroupOne(9)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SearchNotesUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(10)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            LoadNoteUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(11)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SaveNoteUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // SaveNotesUseCase and SaveNoteUseCase above differ by one letter and are separate keys.
        // The same holds for UpdateNotesUseCase and UpdateNoteUseCase.
        val factory = FactoryGroupOne(13)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SaveNotesUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(14)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeleteNoteUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(16)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            UpdateNotesUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(17)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            NoteIdUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The five search2 classes take FactoryGroupOne's 18 to 22, but not in the order their
        // names suggest: First is 18, Fifth 19, Second 20, Fourth 21 and Third 22. Keep each class
        // with its own number if you reorder the blocks.
        val factory = FactoryGroupOne(18)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SearchQueryFirst::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(19)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SearchQueryFifth::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(20)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SearchQuerySecond::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(21)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SearchQueryFourth::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(22)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SearchQueryThird::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // PlaybackDataSource is registered in exactly the same way as the use cases. Koin makes no
        // distinction between the two: both are singletons keyed by class in the root scope.
        val factory = FactoryGroupOne(23)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            PlaybackDataSource::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // MarkSurveyCompleted here and SurveyStateSource, registered later with
        // SecondDefinitionFactory(17), are separate singletons. Nothing in this file ties one to
        // the other.
        val factory = FactoryGroupOne(25)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            MarkSurveyCompleted::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The auth classes take FactoryGroupOne's 27, 28 and 29, then FactoryGroupTwo's 0 and 1.
        // SaveTokensUseCase takes FactoryGroupTwo(29) near the end.
        val factory = FactoryGroupOne(27)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FirebaseAuthUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(28)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetAuthStateUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // RequestCodeUseCase takes 29, which completes FactoryGroupOne's numbers apart from 4 and
        // 26, still left for the ad timestamp blocks.
        val factory = FactoryGroupOne(29)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RequestCodeUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // FactoryGroupTwo's main run starts here at 0 and reaches 28. It skips 6 and 19, used at
        // the top, and 7 and 18, used near the end.
        val factory = FactoryGroupTwo(0)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ConfirmEmailUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(1)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ClearSessionUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // BookDataRemover lives in app.book, like BookSyncUseCase and BookFolderUriUseCase, but
        // uses a different factory class from either.
        val factory = FactoryGroupTwo(2)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            BookDataRemover::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // HasBookGroup and BookGroupHasBooksUseCase, registered with DefinitionFactory(17), are
        // separate keys even though both names concern a book group.
        val factory = FactoryGroupTwo(3)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            HasBookGroup::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(4)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GroupSharedFilter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The app.relation.feature classes take FactoryGroupTwo's 5, 8 to 12 and 18, plus
        // ServiceDefinitions3(4) for RelationFeatureByKeyLoader.
        val factory = FactoryGroupTwo(5)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationFeatureSaver::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // FactoryGroupTwo skips 7 here. That number goes to HistoryDataSource near the end.
        val factory = FactoryGroupTwo(8)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationFeatureDeleter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(9)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationFeatureLoader::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(10)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationFeatureObserver::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // CharacterUsageCounter is imported from app.relation.feature and registered among the
        // relation feature blocks, with FactoryGroupTwo(11).
        val factory = FactoryGroupTwo(11)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            CharacterUsageCounter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(12)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationFeatureUpdater::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The app.relation.usecase actions take FactoryGroupTwo's 13 to 17 and 24 to 26. The
        // numbers 20 to 23 between them go to the onboarding getters and setters.
        val factory = FactoryGroupTwo(13)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationSaveAction::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(14)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationDeleteAction::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(15)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationClearAction::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(16)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationSetOneSidedAction::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // CharacterRelationsAction and CharacterRelationsUseCase, registered later with
        // DefinitionFactory(4), are different classes in different packages and get different
        // singletons.
        val factory = FactoryGroupTwo(17)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            CharacterRelationsAction::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The four app.onboarding getters and setters take FactoryGroupTwo's 20 to 23, one block
        // each. Each is created at most once per Koin application, on first request.
        val factory = FactoryGroupTwo(20)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetOnboardingSkippedUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(21)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SetOnboardingSkippedUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(22)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetNewBookOpenedUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(23)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SetNewBookOpenedUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(24)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationExistsAction::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(25)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationUnlinkMirrorAction::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(26)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationEnsureTwoSidedAction::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ImportBookCharacter takes 27. FindCharacterByUuid in the next block takes 28, which ends
        // FactoryGroupTwo's main run.
        val factory = FactoryGroupTwo(27)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ImportBookCharacter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(28)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FindCharacterByUuid::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // DefinitionFactory's 0, 6, 17 and 28 are used here out of sequence. The long run further
        // down fills the rest, from 2 to 29.
        val factory = DefinitionFactory(0)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            UpdateNoteUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(6)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            BookHasContentUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(17)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            BookGroupHasBooksUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The six app.coroutine.continuation classes are spread over three factory classes:
        // DefinitionFactory(28), SecondDefinitionFactory 9, 20, 23 and 24, and
        // ServiceDefinitions2(1).
        val factory = DefinitionFactory(28)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ContinuationTokenStore::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // Because this is a singleton, every consumer in one Koin application gets the same
        // ContinuationCache instance, so any state it holds is shared by all of them.
        val factory = SecondDefinitionFactory(9)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ContinuationCache::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(20)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ContinuationQueue::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // This block takes ServiceDefinitions2's 1, skipped in the run above. The next two blocks
        // take 12 and 23, which completes 0 to 29 for that class.
        val factory = ServiceDefinitions2(1)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ContinuationRegistry::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions2(12)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            AppearanceTypeByIdUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = ServiceDefinitions2(23)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            LoadPersonalityType::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // RelationFeatureByKeyLoader takes ServiceDefinitions3(4), the last of that class's five
        // numbers. RelationFeatureByIdLoader uses FactoryGroupTwo(18) instead.
        val factory = ServiceDefinitions3(4)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationFeatureByKeyLoader::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // FactoryGroupOne's 4 and 26, skipped earlier, go to SaveAdTimestamp and IsAdExpired.
        // AdTimestampSource is registered separately with SecondDefinitionFactory(16).
        val factory = FactoryGroupOne(4)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SaveAdTimestamp::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupOne(26)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            IsAdExpired::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // HistoryDataSource takes FactoryGroupTwo(7), the number the relation feature run skipped.
        val factory = FactoryGroupTwo(7)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            HistoryDataSource::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = FactoryGroupTwo(18)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            RelationFeatureByIdLoader::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // With SaveTokensUseCase at 29, every FactoryGroupTwo number from 0 to 29 has now been
        // used once.
        val factory = FactoryGroupTwo(29)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SaveTokensUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // From SignOut on, DefinitionFactory climbs from 2 to 29 across classes from app.usecase2,
        // app.usecase, app.feature, note.usecase, app.project, app.coroutine2 and app.world,
        // skipping numbers already taken above.
        val factory = DefinitionFactory(2)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SignOut::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(3)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SaveSchemeUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(4)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            CharacterRelationsUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(5)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            LoadNotesByBookUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ProjectInitializer is lazy like every entry here. The Module was created with the
        // default createdAtStart of false, and no block asks for eager creation, so it is built
        // only when first requested.
        val factory = DefinitionFactory(7)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ProjectInitializer::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The six app.coroutine2 picture classes take DefinitionFactory's 8 and 10 to 14. The
        // number 9 went to DeleteBookUseCase near the top.
        val factory = DefinitionFactory(8)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            AddCharacterPicture::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(10)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetAllPictures::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(11)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetPictureAppearance::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(12)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SetPictureAppearance::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(13)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            UpdateCharacterPicture::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(14)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeleteCharacterPicture::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The app.world feature classes take DefinitionFactory's 15, 16, 18, 19 and 22 to 26, and
        // 20 goes to WorldByParamsLoader. The numbers 17 and 21 belong to BookGroupHasBooksUseCase
        // and DeleteBookGroupUseCase.
        val factory = DefinitionFactory(15)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FeatureCounter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(16)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FeatureListLoader::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(18)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FeatureRemover::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(19)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FeaturePositionUpdater::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(20)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            WorldByParamsLoader::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(22)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FeatureFetcher::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(23)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FeatureBatchSaver::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(24)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FeatureLoader::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(25)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FeatureCreator::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(26)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            FeatureSaver::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The section classes start on DefinitionFactory's 27 and 29 and continue on
        // SecondDefinitionFactory's 0 and 1. The number 28 went to ContinuationTokenStore.
        val factory = DefinitionFactory(27)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SectionSaver::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = DefinitionFactory(29)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SectionCreator::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // SecondDefinitionFactory's run starts here at 0 and reaches 29 in the last block. It
        // skips 3, 9, 15, 20 and 27, used earlier.
        val factory = SecondDefinitionFactory(0)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SectionDeleter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(1)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SectionPositionUpdater::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // The section element classes take SecondDefinitionFactory's 2, 4 and 6, and
        // ElementPositionUpdater takes 5. The number 3 is ObserveBookUseCase near the top.
        val factory = SecondDefinitionFactory(2)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SectionElementSaver::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(4)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SectionElementCreator::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(5)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ElementPositionUpdater::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(6)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SectionElementDeleter::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // StartupConfigStore and StartupConfigSource take 7 and 8. They are registered as two
        // keys, so each resolves to its own instance.
        val factory = SecondDefinitionFactory(7)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            StartupConfigStore::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(8)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            StartupConfigSource::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(10)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            DeleteProfile::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ConfirmRegistration takes 11 and SetUserTag takes 12. VerifyConfirmationCode and
        // ConfirmationCodeSource follow with 13 and 14.
        val factory = SecondDefinitionFactory(11)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ConfirmRegistration::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(12)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SetUserTag::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(13)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            VerifyConfirmationCode::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(14)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ConfirmationCodeSource::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // AdTimestampSource takes 16, because 15 is GetLanguage near the top.
        val factory = SecondDefinitionFactory(16)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            AdTimestampSource::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(17)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SurveyStateSource::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ObserveLibraryAppearance and SetLibraryAppearance take 18 and 19. They are separate
        // keys, so a read and a write resolve to different singletons.
        val factory = SecondDefinitionFactory(18)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ObserveLibraryAppearance::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(19)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SetLibraryAppearance::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // UpdateGroupExpansionUseCase takes 21, after 19, because 20 is ContinuationQueue.
        val factory = SecondDefinitionFactory(21)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            UpdateGroupExpansionUseCase::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ThemeSource and SetAppTheme, registered with ServiceDefinitions2(3), are separate
        // singletons built by different factory classes.
        val factory = SecondDefinitionFactory(22)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ThemeSource::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // ContinuationResolver and ContinuationBuffer, in the next block, take
        // SecondDefinitionFactory's 23 and 24, which completes the continuation classes.
        val factory = SecondDefinitionFactory(23)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ContinuationResolver::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(24)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            ContinuationBuffer::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // GetGalleryPopupShown and GetSubscriptionsGalleryPopupShown are different classes, and so are the two
        // SetGalleryPopupShown classes. The two pairs use SecondDefinitionFactory 25 and 26, and
        // 28 and 29.
        val factory = SecondDefinitionFactory(25)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetGalleryPopupShown::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        val factory = SecondDefinitionFactory(26)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SetGalleryPopupShown::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // GetSubscriptionsGalleryPopupShown takes 28, after 26, because 27 is SetLanguage near the
        // top.
        val factory = SecondDefinitionFactory(28)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            GetSubscriptionsGalleryPopupShown::class,
            null,
            factory,
            Kind.Singleton
        )

        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
    run {
        // This block takes 29, the last SecondDefinitionFactory number, and it is the last
        // registration in this function.
        val factory = SecondDefinitionFactory(29)
        val qualifier = named("_root_")

        val beanDefinition = BeanDefinition(
            qualifier,
            SetSubscriptionsGalleryPopupShown::class,
            null,
            factory,
            Kind.Singleton
        )

        // After this call the module holds one mapping for each block above. This function only
        // fills the module. No Koin application is started here, and no instance is created.
        this.indexPrimaryType(SingleInstanceFactory(beanDefinition)
        )
    }
}
