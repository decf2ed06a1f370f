// Stands in for the Pgyer SDK's feature switches.
package com.pgyer.pgyersdk.pgyerenum;

public enum Features {
    CHECK_UPDATE
}
