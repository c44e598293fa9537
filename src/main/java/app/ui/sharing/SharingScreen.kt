/*
 * Hosts the sharing flow, starting at SharingFragment with the IncomingSharingData stored under
 * the DATA argument; missing arguments or a missing value throw.
 */
package app.ui.sharing

import app.ui.base.FlowFragment
import com.qualeren.app.ui.fragment.share.SharingFragment
import com.qualeren.domain.model.IncomingSharingData
import com.github.terrakok.cicerone.androidx.FragmentScreen
import navigation.createObjectFor

class SharingScreen : FlowFragment() {
  override val initialFlow: FragmentScreen get() = SharingFragment::class.createObjectFor("DATA"
      to arguments?.getParcelable<IncomingSharingData>("DATA")!!)

  companion object
}
