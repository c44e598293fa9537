/*
 * Bundles sixteen lists of network response models, one per entity kind, into one holder with
 * value semantics. equals, hashCode and toString all walk the lists in the same fixed order, from
 * appearanceFeatures to worldFeatureSectionElements. The holder keeps the references it was given,
 * so changes made to a list after construction show up in comparisons, hashes and string output.
 */
package app.sync;

import java.util.ArrayList;

/**
 * Holds the lists of every entity kind exchanged in a full sync.
 */
public final class FullSyncData {
	/**
	 * The fields carry element types while the constructor accepts raw ArrayList, so element types
	 * are not checked on the way in.
	 */
	public final ArrayList<com.qualeren.data.network.model.AppearanceFeatureResponseModel> appearanceFeatures;
	public final ArrayList<com.qualeren.data.network.model.AppearanceFeatureTypeResponseModel> appearanceFeatureTypes;
	public final ArrayList<com.qualeren.data.network.model.BookResponseModel> books;
	public final ArrayList<com.qualeren.data.network.model.CharacterResponseModel> characters;
	public final ArrayList<com.qualeren.data.network.model.GroupResponseModel> groups;
	public final ArrayList<com.qualeren.data.network.model.NoteResponseModel> notes;
	public final ArrayList<com.qualeren.data.network.model.PersonalityFeatureResponseModel> personalityFeatures;
	public final ArrayList<com.qualeren.data.network.model.PersonalityFeatureTypeResponseModel> personalityFeatureTypes;
	public final ArrayList<com.qualeren.data.network.model.RelationFeatureResponseModel> relations;
	public final ArrayList<com.qualeren.data.network.model.RelationFeatureTypeResponseModel> relationTypes;
	public final ArrayList<com.qualeren.data.network.model.SceneResponseModel> scenes;
	public final ArrayList<com.qualeren.data.network.model.SceneTagResponseModel> sceneTags;
	public final ArrayList<com.qualeren.data.network.model.WorldResponseModel> worlds;
	public final ArrayList<com.qualeren.data.network.model.WorldFeatureResponseModel> worldFeatures;
	public final ArrayList<com.qualeren.data.network.model.WorldFeatureSectionResponseModel> worldFeatureSections;
	public final ArrayList<com.qualeren.data.network.model.WorldFeatureSectionElementResponseModel> worldFeatureSectionElements;


	/**
	 * Every argument must be non-null, because equals and hashCode call methods on each list
	 * directly. The lists are stored as given, not copied.
	 */
	public FullSyncData(final ArrayList appearanceFeatures,

						final ArrayList appearanceFeatureTypes, final ArrayList books,
						final ArrayList characters, final ArrayList groups, final ArrayList notes,
						final ArrayList personalityFeatures, final ArrayList personalityFeatureTypes,
						final ArrayList relations, final ArrayList relationTypes, final ArrayList scenes,
						final ArrayList sceneTags, final ArrayList worlds, final ArrayList worldFeatures,
						final ArrayList worldFeatureSections, final ArrayList worldFeatureSectionElements) {
		super();
		this.appearanceFeatures = appearanceFeatures;
		this.appearanceFeatureTypes = appearanceFeatureTypes;
		this.books = books;
		this.characters = characters;
		this.groups = groups;
		this.notes = notes;
		this.personalityFeatures = personalityFeatures;
		this.personalityFeatureTypes = personalityFeatureTypes;
		this.relations = relations;
		this.relationTypes = relationTypes;
		this.scenes = scenes;
		this.sceneTags = sceneTags;
		this.worlds = worlds;
		this.worldFeatures = worldFeatures;
		this.worldFeatureSections = worldFeatureSections;
		this.worldFeatureSectionElements = worldFeatureSectionElements;
	}

	@Override
	public final boolean equals(final Object other) {
		// Identity returns true at once. A null or foreign-type argument fails the instanceof
		// check and returns false.
		if (this != other) {
			if (other instanceof FullSyncData) {
				final FullSyncData that = (FullSyncData) other;
				// Comparison stops at the first unequal list. ArrayList.equals is order-sensitive,
				// so [a, b] and [b, a] differ even though they hold the same items.
				return this.appearanceFeatures.equals(that.appearanceFeatures)
						&& this.appearanceFeatureTypes.equals(that.appearanceFeatureTypes)
						&& this.books.equals(that.books)
						&& this.characters.equals(that.characters)
						&& this.groups.equals(that.groups)
						&& this.notes.equals(that.notes)
						&& this.personalityFeatures.equals(that.personalityFeatures)
						&& this.personalityFeatureTypes.equals(that.personalityFeatureTypes)
						&& this.relations.equals(that.relations)
						&& this.relationTypes.equals(that.relationTypes)
						&& this.scenes.equals(that.scenes)
						&& this.sceneTags.equals(that.sceneTags)
						&& this.worlds.equals(that.worlds)
						&& this.worldFeatures.equals(that.worldFeatures)
						&& this.worldFeatureSections.equals(that.worldFeatureSections)
						&& this.worldFeatureSectionElements.equals(that.worldFeatureSectionElements);
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		// Folds the list hashes in field order with multiplier 31. Example: with every list empty
		// each list hash is 1, giving 1, then 31*1+1=32, then 31*32+1=993, and so on for all
		// sixteen.
		int result = this.appearanceFeatures.hashCode();
		result = 31 * result + this.appearanceFeatureTypes.hashCode();
		result = 31 * result + this.books.hashCode();
		result = 31 * result + this.characters.hashCode();
		result = 31 * result + this.groups.hashCode();
		result = 31 * result + this.notes.hashCode();
		result = 31 * result + this.personalityFeatures.hashCode();
		result = 31 * result + this.personalityFeatureTypes.hashCode();
		result = 31 * result + this.relations.hashCode();
		result = 31 * result + this.relationTypes.hashCode();
		result = 31 * result + this.scenes.hashCode();
		result = 31 * result + this.sceneTags.hashCode();
		result = 31 * result + this.worlds.hashCode();
		result = 31 * result + this.worldFeatures.hashCode();
		result = 31 * result + this.worldFeatureSections.hashCode();
		result = 31 * result + this.worldFeatureSectionElements.hashCode();
		// Overflow wraps silently in int arithmetic. The result only has to match for equal
		// objects, and it does so because the field order here mirrors equals.
		return result;
	}

	@Override
	public final String toString() {
		// Produces FullSyncData(appearanceFeatures=[...], ...), with each list rendered by
		// ArrayList's own toString, so a large sync gives a very long string.
		return "FullSyncData(appearanceFeatures=" + this.appearanceFeatures + ", appearanceFeatureTypes="
				+ this.appearanceFeatureTypes + ", books=" + this.books + ", characters=" + this.characters
				+ ", groups=" + this.groups + ", notes=" + this.notes + ", personalityFeatures=" + this.personalityFeatures
				+ ", personalityFeatureTypes=" + this.personalityFeatureTypes + ", relations=" + this.relations
				+ ", relationTypes=" + this.relationTypes + ", scenes=" + this.scenes + ", sceneTags=" + this.sceneTags
				+ ", worlds=" + this.worlds + ", worldFeatures=" + this.worldFeatures + ", worldFeatureSections="
				+ this.worldFeatureSections + ", worldFeatureSectionElements=" + this.worldFeatureSectionElements + ")";
	}

}
