package app.binder

import android.os.IInterface

/** The remote service interface [BinderProxy] stands for on the caller's side. */
interface BinderService : IInterface
