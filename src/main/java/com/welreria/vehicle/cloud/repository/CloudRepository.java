package com.welreria.vehicle.cloud.repository;

import com.welreria.vehicle.cloud.api.CloudApiService;

/**
 * The cloud drive's folders and files, as the folder and file screens read and change them (the
 * service of {@link CloudApiService}).
 */
public class CloudRepository extends CloudApiService {
}
