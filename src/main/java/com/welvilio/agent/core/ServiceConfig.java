package com.welvilio.agent.core;

/**
 * Settings handed to a service when it is built; the services read theirs from TimeConverter
 * and the configuration answer, so none is held here yet.
 */
public final class ServiceConfig {
}
