package app.binder

import android.os.IInterface

/** The remote listener a DualBinderParcelable carries as its interface binder. */
interface BinderInterface : IInterface
