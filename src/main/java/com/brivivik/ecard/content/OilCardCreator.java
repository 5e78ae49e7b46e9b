package com.brivivik.ecard.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The field order is name, oilCode, type, price, quantity, count. It must match OilCard's writer,
 * with type, quantity and count read as ints.
 */
class OilCardCreator implements Parcelable.Creator {
	public OilCard createCard(Parcel src){
		OilCard card= new OilCard();
		card.name= src.readString();
		card.oilCode= src.readString();
		card.type= src.readInt();
		card.price= src.readDouble();
		card.quantity= src.readInt();
		card.count= src.readInt();
		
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
