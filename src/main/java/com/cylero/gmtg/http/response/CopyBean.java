/*
 * Declares no fields or methods, and since it is final no class can extend it.
 */
package com.cylero.gmtg.http.response;

public final class CopyBean {

}
