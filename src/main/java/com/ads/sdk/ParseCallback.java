/*
 * Interface that ties BasePresenter to CallFactory and adds no members.
 */
package com.ads.sdk;

public interface ParseCallback extends BasePresenter<CallFactory>{

}
