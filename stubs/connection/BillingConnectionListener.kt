// The decompiled name of Play Billing's BillingClientStateListener (CallbackRunnable's last kind
// starts the billing connection with it).
package connection

typealias BillingConnectionListener = com.android.billingclient.api.BillingClientStateListener
