package com.welreria.vehicle.common.data.repository;

import com.welreria.vehicle.common.data.model.EditNameModel;

/**
 * The user's cloned voices, as the guide and the voice list read and change them (the voice clone
 * service of {@link EditNameModel}).
 */
public class VoiceRepository extends EditNameModel {
}
