package com.elvenor.advlib.core;

/**
 * The ads that one request loaded.
 */
public interface IMultiAdObject {
}
