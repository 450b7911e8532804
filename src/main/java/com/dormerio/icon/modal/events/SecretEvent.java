/*
 * Carries one string value fixed at construction; the no-argument constructor leaves it null.
 */
package com.dormerio.icon.modal.events;

public class SecretEvent {
    private String selfieSecret;

    public SecretEvent(){
    }

    public SecretEvent(String selfieSecret){
        this.selfieSecret=selfieSecret;
    }

    public String getSelfieSecret() {
        return selfieSecret;
    }
}
