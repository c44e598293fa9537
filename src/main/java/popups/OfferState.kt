package popups

/** What the subscription offer dialogs tell: a trial of some days, the default trial, or none. */
interface OfferState

enum class OfferStates : OfferState { DEFAULT_TRIAL, NO_TRIAL }

/** A trial of [days] days, read from the subscription product. */
class TrialOffer(val days: Int) : OfferState
