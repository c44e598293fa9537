/*
 * View action built from a relation feature type, which is not exposed as a property.
 */
package app.event

import app.dispatch3.ViewAction
import com.qualeren.domain.model.RelationFeatureType

class RelationFeatureTypeEvent(relationFeatureType: RelationFeatureType) : ViewAction()
