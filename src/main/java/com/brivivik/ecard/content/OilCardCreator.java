package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The field order is cardNo, cardName, cardType, balance, status. It must match OilCard's writer,
 * with cardType and status read as ints.
 */
class OilCardCreator implements Parcelable.Creator {
	public OilCard createCard(Parcel src){
		OilCard card= new OilCard();
		card.cardNo= src.readString();
		card.cardName= src.readString();
		card.cardType= src.readInt();
		card.balance= src.readDouble();
		card.status= src.readInt();
		
		return card;
	}
	
	public OilCard[] newCardArray(int size){
		return new OilCard[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return this.createCard(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newCardArray(size);
	}
	
}
