package com.zaldavan.framework.common.data;

import java.io.Serializable;

/**
 * Base class of the data objects.
 */
public class BaseDO implements Serializable {
    private static final long serialVersionUID = 1L;
}
