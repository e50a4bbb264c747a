https://images.example/imagestatus/pictures/cool-1.png
https://images.example/imagestatus/pictures/cool-2.png
