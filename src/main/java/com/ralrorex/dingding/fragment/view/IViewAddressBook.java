/*
 * View contract for the address-book screen; AddressBookPresenter hands it the loaded
 * AddressBookBean through addressBookSuccess.
 */
package com.ralrorex.dingding.fragment.view;

import com.ralrorex.dingding.fragment.present.AddressBookPresenter;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewAddressBook extends IViewProgress<AddressBookPresenter> {

    void addressBookSuccess(AddressBookBean addressBookBean);
}
