package pl.melnolia.saggitarius.netsprint.pojo;

/**
 * Stand-in for the Saggitarius ad SDK's Netsprint request data (an ad service, not rebuilt); the
 * app never fills it.
 */
public class NetsprintDataWrapper {
}
