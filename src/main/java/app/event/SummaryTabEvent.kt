/*
 * View action carrying a SummaryTab value.
 */
package app.event

import app.dispatch3.ViewAction
import com.qualeren.app.utils.SummaryTab

class SummaryTabEvent(val summaryTab: SummaryTab) : ViewAction()
